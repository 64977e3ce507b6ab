/*
 * A wallet's name, with an optional colour kept as a string.
 */
package com.garravio.sdk.wallet

data class WalletInfo(val walletName: String, val color: ThemeColor?) {
    data class ThemeColor(val hex: String)
}
