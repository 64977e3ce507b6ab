/*
 * Names the two token failure kinds and a name lookup.
 */
package com.garravio.sdk.wallet;

import text.StringUtils;

public enum TokenErrorType {
    TokenUnauthorized,
    TokenAbandoned;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final TokenErrorType fromName(String name) {
            // Null input skips the loop; null or no case-insensitive match returns null, not a
            // default.
            if (name != null) {
                for (TokenErrorType v : values()) {
                    if (StringUtils.equalsIgnoreCase(v.name(), name, true)) {
                        return v;
                    }
                }
            }
            return null;
        }
    }
}
