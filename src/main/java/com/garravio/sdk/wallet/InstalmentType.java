/*
 * Names the two instalment modes; parse forwards to the Companion lookup.
 */
package com.garravio.sdk.wallet;

import text.StringUtils;

public enum InstalmentType {
    Add,
    Instalment;

    public static final Companion Companion = new Companion();

    public static InstalmentType parse(String name) {
        return Companion.fromName(name);
    }

    public static final class Companion {
        /**
         * Compares constant names ignoring case; any unmatched name falls back to Add rather than
         * null.
         */
        public final InstalmentType fromName(String name) {
            for (InstalmentType v : values()) {
                if (StringUtils.equalsIgnoreCase(v.name(), name, true)) {
                    return v;
                }
            }
            return InstalmentType.Add;
        }
    }
}
