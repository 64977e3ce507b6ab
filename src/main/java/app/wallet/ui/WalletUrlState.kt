package app.wallet.ui

import com.garravio.sdk.wallet.WalletPage

abstract class WalletUrlState : WalletInput() {
    abstract val token: String
    abstract val page: WalletPage
    abstract val shouldVerify: Boolean
    abstract val shouldWelcome: Boolean
    override val multiPass get() = token
    override val landing get() = page
    override fun shouldVerify() = shouldVerify
    override fun shouldWelcome() = shouldWelcome
}

typealias ConfirmToPayInput = WalletUrlInfo
