/*
 * Holds the single membership card kind and a name lookup.
 */
package com.garravio.sdk.wallet;

import text.StringUtils;

public enum MembershipCardType {
    MembershipCard;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Returns MembershipCard when the name matches it ignoring case, otherwise null, so
         * callers must handle a null result.
         */
        public final MembershipCardType fromName(String name) {
            for (MembershipCardType v : MembershipCardType.values()) {
                if (StringUtils.equalsIgnoreCase(v.name(), name, true)) {
                    return v;
                }
            }
            return null;
        }
    }
}
