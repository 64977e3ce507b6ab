/*
 * Resolves a wallet page from the stored reference string and starts the held launcher with input
 * for that page. Confirm-to-pay gets a ConfirmToPayInput, and every other page gets a
 * WalletLaunchInput with the same number and flags.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletPage

class LaunchActionLambda(
    private val data: String, private val launcherHolder: WalletLauncherHolder,
    private val number: String, private val showDialog: Boolean, private val param: Boolean
) : () -> Unit {
    override fun invoke() {
        when (val p = WalletPage.fromReference(data)) {
            // An unknown reference resolves to null, so nothing is launched.
            null -> Unit
            else -> launcherHolder.launcher.launch(
                when (p) {
                    // Confirm-to-pay also carries the original reference
                    WalletPage.ConfirmToPay -> ConfirmToPayInput(
                        number,
                        p,
                        showDialog,
                        param, data
                    )
                    else -> WalletLaunchInput(number, p, showDialog, param)
                }
            )
        }
    }
}
