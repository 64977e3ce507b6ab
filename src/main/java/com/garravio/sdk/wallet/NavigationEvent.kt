package com.garravio.sdk.wallet

/** Where a verification screen goes next; grant is handed to passcode setup. */
data class NavigationEvent(val grant: String)
