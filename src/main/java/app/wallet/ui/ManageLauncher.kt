/*
 * Launches the manage page through the host's manageLauncher with the tag and the welcome and
 * verify flags; nothing launches until it is invoked.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletPage

internal class ManageLauncher(
    private val launcher: ManageHost,
    private val tag: String,
    private val showWelcome: Boolean,
    private val showVerify: Boolean
) : () -> Unit {
    override fun invoke() {
        launcher
            .manageLauncher
            .launch(
                ManageInput
                    (
                    tag,
                    WalletPage.Manage,
                    showWelcome,
                    showVerify
                )
            )
    }
}
