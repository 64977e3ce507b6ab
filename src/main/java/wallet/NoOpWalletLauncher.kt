package wallet

/** The launcher when the wallet is off: nothing opens. */
object NoOpWalletLauncher : WalletLauncher {
    override fun setResultListener(listener: ((Boolean) -> Unit)?) = Unit

    override fun performAction(walletAction: WalletAction, shouldVerify: Boolean, shouldWelcome: Boolean) = Unit
}
