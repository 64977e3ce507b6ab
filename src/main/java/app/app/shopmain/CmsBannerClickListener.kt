package app.shopmain

import wallet.WalletAction
import wallet.WalletLauncher

/** A choice in the hidden wallet test menu: the wallet launcher opens the chosen page. */
class CmsBannerClickListener(private val launcher: WalletLauncher) : (WalletAction, Boolean, Boolean) -> Unit {
    override fun invoke(action: WalletAction, verify: Boolean, welcome: Boolean) = launcher.performAction(action, verify, welcome)
}
