/*
 * Whether the user has a passcode, plus an optional pending operation.
 */
package com.garravio.sdk.wallet

data class PasscodeState(val hasPasscode: Boolean, val operation: WalletOperation? = null)
