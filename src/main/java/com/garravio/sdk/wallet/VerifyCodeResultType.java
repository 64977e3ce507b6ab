/*
 * Has the same seven constants as VerifyCodeRestrictedErrorType, plus a lookup by name.
 */
package com.garravio.sdk.wallet;

import text.StringUtils;

public enum VerifyCodeResultType {
    VerifiedCodeTempRestricted,
    VerifiedCodeRestricted,
    UserStatusIncorrect,
    ChannelInvalid,
    ChannelIncorrect,
    TypeIncorrect,
    SystemError;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Compares constant names ignoring case; any miss, such as "Timeout", falls back to
         * SystemError instead of null.
         */
        public final VerifyCodeResultType fromName(String name) {
            for (VerifyCodeResultType v : values()) {
                if (StringUtils.equalsIgnoreCase(v.name(), name, true)) {
                    return v;
                }
            }
            return VerifyCodeResultType.SystemError;
        }
    }
}
