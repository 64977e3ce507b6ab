/*
 * When invoked, launches the holder's launcher on the Check page with the token and the verify and
 * welcome flags.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletPage

class LaunchCheckLambda(
    private val holder: WalletLauncherHolder, private val token: String, private val verify: Boolean, private val welcome: Boolean,
) : () -> Unit {
    override fun invoke() = holder.launcher.launch(WalletLaunchInput(token, WalletPage.Check, verify, welcome))
}
