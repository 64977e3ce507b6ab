/*
 * Turns a card brand name into one of five constants; parse forwards to the Companion's fromName.
 */
package com.garravio.sdk.wallet;

import text.StringUtils;

public enum CardBrand {
    UnionPay,
    Visa,
    MasterCard,
    JCB,
    CreditCard;

    public static final Companion Companion = new Companion();

    public static CardBrand parse(String name) {
        return Companion.fromName(name);
    }

    public static final class Companion {
        public final CardBrand fromName(String name) {
            // Null or unmatched input yields null, so callers must check; "visa" matches Visa
            // because case is ignored.
            if (name != null) {
                for (CardBrand v : values()) {
                    if (StringUtils.equalsIgnoreCase(v.name(), name, true)) {
                        return v;
                    }
                }
            }
            return null;
        }
    }
}
