/*
 * Makes WalletColors in this package another name for app.wallet.ui.WalletColors.
 */
package walletui

typealias WalletColors = app.wallet.ui.WalletColors
