/*
 * Names three wallet actions and a lookup by name.
 */
package com.garravio.sdk.wallet;

import text.StringUtils;

public enum WalletAction {
    UpdateToken,
    CloseWallet,
    Back;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final WalletAction fromName(String name) {
            // Null input skips matching; a null or unmatched name returns null, so "back" yields
            // Back but "exit" yields null.
            if (name != null) {
                for (WalletAction v : values()) {
                    if (StringUtils.equalsIgnoreCase(v.name(), name, true)) {
                        return v;
                    }
                }
            }
            return null;
        }
    }
}
