package app.shopmain

import wallet.WalletAction

/** A choice in the hidden wallet test menu: hands the chosen action's name to the wallet launcher. */
class CmsBannerClickListener(private val launcher: (String) -> Unit) : (WalletAction, Boolean, Boolean) -> Unit {
    override fun invoke(action: WalletAction, verify: Boolean, welcome: Boolean) = launcher(action::class.simpleName ?: "")
}
