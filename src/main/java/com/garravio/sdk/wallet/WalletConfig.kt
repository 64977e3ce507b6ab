package com.garravio.sdk.wallet

/** How the wallet activity was asked to open, and the shop's wallet colours. */
data class WalletConfig(val page: WalletPage, val isFullPageVerification: Boolean, val walletColor: WalletColor) {
    data class WalletColor(val primaryColor: String, val secondaryColor: String, val tertiaryColor: String)
}
