/*
 * Authentication outcome kinds; refreshWallet proceeds on Success and hands the others to a
 * handler.
 */
package com.garravio.sdk.wallet

enum class BiometricResult { Success, CurrentError, ResetBiometrics, NeedUserSetting, Lockout, Error }
