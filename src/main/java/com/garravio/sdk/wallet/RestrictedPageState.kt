package com.garravio.sdk.wallet

/** The restricted page's state: how long the restriction lasts, when the server set one. */
data class RestrictedPageState(val restriction: Restriction?) {
    data class Restriction(val remainingTime: String)
}
