/*
 * Three colour strings grouped as one set, built by shopTheme as "#RRGGBB".
 */
package com.garravio.sdk.wallet

data class WalletColorTheme(val colorSet: ColorSet) {
    data class ColorSet(val primary: String, val onPrimary: String, val secondary: String)
}
