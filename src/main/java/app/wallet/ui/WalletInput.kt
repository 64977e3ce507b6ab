package app.wallet.ui

import com.garravio.sdk.wallet.WalletPage

/** What the shop hands the wallet activity: the multipass token, the landing page and two flags. */
abstract class WalletInput {
    abstract val multiPass: String
    abstract val landing: WalletPage
    abstract fun shouldVerify(): Boolean
    abstract fun shouldWelcome(): Boolean
}
