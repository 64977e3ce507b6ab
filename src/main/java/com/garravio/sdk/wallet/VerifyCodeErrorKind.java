/*
 * Enumerates verification code failure kinds: code validity, user status, channel, type and system
 * error.
 */
package com.garravio.sdk.wallet;

public enum VerifyCodeErrorKind {
    VerifiedCodeInvalid,
    VerifiedCodeIncorrect,
    UserStatusIncorrect,
    ChannelInvalid,
    ChannelIncorrect,
    TypeIncorrect,
    SystemError;

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
