/*
 * Gathers the result codes a wallet flow reports, with two fromCode entry points: one by name
 * through the Companion, one from whether a passcode is set.
 */
package com.garravio.sdk.wallet;

import text.StringUtils;

public enum WalletResultCode {
    PayResultFail,
    PayResultError,
    PayResultTimeout,
    PayResultSuccess,
    PayResultCancel,
    UserActive,
    UserNotActive,
    Success,
    Cancel,
    Redirect,
    TokenUnauthorized,
    TokenAbandoned,
    InitialFail,
    IllegalUser,
    VerificationRestricted,
    SystemError;

    public static final Companion Companion = new Companion();

    public static WalletResultCode fromCode(String name) {
        return Companion.fromName(name);
    }

    /** A user with a passcode set is an active wallet user. */
    public static WalletResultCode fromCode(boolean hasPasscode) {
        return hasPasscode ? UserActive : UserNotActive;
    }

    public static final class Companion {
        /**
         * Matches constant names ignoring case and returns SystemError for any unmatched name, so
         * an unknown string such as "Expired" becomes SystemError rather than null.
         */
        public final WalletResultCode fromName(String name) {
            for (WalletResultCode v : values()) {
                if (StringUtils.equalsIgnoreCase(v.name(), name, true)) {
                    return v;
                }
            }
            return SystemError;
        }
    }
}
