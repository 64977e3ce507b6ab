package com.garravio.sdk.wallet

/** The signed-in wallet user as the payment server returns it. */
data class WalletUser(val uuid: String, val clientId: String, val status: WalletStatus, val hasPasscode: Boolean)

typealias UserProfile = WalletUser
