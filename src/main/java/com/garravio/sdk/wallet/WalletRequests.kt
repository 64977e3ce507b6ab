/*
 * Plain request data. Several of these carry a PasscodeCallback whose key may be null, and
 * ItemKeyFactory nests a RedirectUrlRequest beside its code.
 */
package com.garravio.sdk.wallet

/** Request bodies of the wallet REST API. */
data class PasscodeCallback(val key: String?)

/**
 * The callback defaults to null, whereas ResetPasscodeRequest requires one.
 */
data class PasscodeRequest(val passcode: String, val advance: Boolean, val callback: PasscodeCallback? = null)

data class ResetPasscodeRequest(val passcode: String, val advance: Boolean, val callback: PasscodeCallback)

data class ItemClickAction(val channelKey: String, val callback: PasscodeCallback)

data class RedirectUrlRequest(val channelKey: String)

data class ItemKeyFactory(val code: String, val request: RedirectUrlRequest)

data class VerificationRequest(val code: String)

data class VerifyRequest(val sessionToken: String, val deviceId: String)

data class WalletRequest(val label: String, val payload: String, val version: Int, val timestamp: String, val callback: PasscodeCallback)
