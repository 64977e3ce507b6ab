/*
 * Lets wallet.WalletFragmentLauncher be named from within app.wallet.launcher.
 */
package app.wallet.launcher

typealias WalletLauncher = wallet.WalletFragmentLauncher
