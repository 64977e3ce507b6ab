/*
 * Starts the held launcher directly on the offline-payment page with the stored data and both
 * flags, without any page lookup.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletPage

class LaunchOfflineLambda(
    private val launcherHolder: WalletLauncherHolder,
    private val data: String,
    private val showDialog: Boolean,
    private val hasPasscode: Boolean
) : () -> Unit {
    override fun invoke() {
        launcherHolder.launcher.launch(
            WalletLaunchInput(data, WalletPage.PayOffline, showDialog, hasPasscode)
        )
    }
}
