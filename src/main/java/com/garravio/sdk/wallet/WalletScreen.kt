package com.garravio.sdk.wallet

import app.wallet.ui.WalletSettingsViewModel

/** A screen that shows the biometric setting. */
interface WalletScreen {
    val viewModel: WalletSettingsViewModel
}
