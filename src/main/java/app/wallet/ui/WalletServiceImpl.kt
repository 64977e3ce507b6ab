package app.wallet.ui

import androidx.activity.result.ActivityResultCaller

/** The shop's entry to the wallet: registers WalletContract on the caller and hands each result to the last launch's callback. */
class WalletServiceImpl(caller: ActivityResultCaller) : WalletLauncherHolder, ManageHost, ConfirmToPayViewModel {
    private var callback: ((Any?) -> Unit)? = null
    override val launcher = caller.registerForActivityResult(WalletContract()) { result: WalletResult -> callback?.invoke(result) }
    override val manageLauncher get() = launcher

    fun launch(callback: (Any?) -> Unit, action: () -> Unit) {
        this.callback = callback
        action()
    }
}
