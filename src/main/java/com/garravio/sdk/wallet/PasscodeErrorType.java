/*
 * Enumerates general passcode failure kinds, spanning user status, passcode checks, grant problems
 * and system error.
 */
package com.garravio.sdk.wallet;

public enum PasscodeErrorType {
    UserStatusIncorrect,
    PasscodeIncorrect,
    PasscodeConfirmedIncorrect,
    PasscodeInvalid,
    GrantIncorrect,
    SystemError;

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
