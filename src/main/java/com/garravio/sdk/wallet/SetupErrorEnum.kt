package com.garravio.sdk.wallet

/**
 * The named ways in which a passcode setup can fail.
 */
enum class SetupErrorEnum { UserStatusIncorrect, PasscodeIncorrect, PasscodeConfirmedIncorrect, PasscodeInvalid, UncaughtError }
