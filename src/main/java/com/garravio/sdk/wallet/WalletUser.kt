package com.garravio.sdk.wallet

/** The signed-in wallet user as the payment server returns it; a restricted user with how long the restriction lasts. */
data class WalletUser(val uuid: String, val clientId: String, val status: WalletStatus, val hasPasscode: Boolean,
    val restriction: RestrictedPageState.Restriction? = null)

typealias UserProfile = WalletUser
