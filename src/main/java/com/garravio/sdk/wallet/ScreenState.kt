package com.garravio.sdk.wallet

/**
 * ScreenState is only another name for app.wallet.ui.WalletState.
 */
typealias ScreenState = app.wallet.ui.WalletState
