package wallet

import app.wallet.launcher.WalletDestination

/**
 * multipassToken may be null. destination selects which wallet page is launched.
 */
data class WalletLaunchInfo(
    val multipassToken: String?,
    val destination: WalletDestination,
    val showLoading: Boolean,
    val closeOnComplete: Boolean
)
