/*
 * Gives two app.wallet.ui view models names in this package.
 */
package com.garravio.sdk.wallet

typealias WalletViewModel = app.wallet.ui.WalletViewModel
typealias WalletSettingsViewModel = app.wallet.ui.WalletSettingsViewModel
