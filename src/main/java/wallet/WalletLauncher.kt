package wallet

import android.content.Context
import androidx.fragment.app.Fragment
import app.cms.AppConfig
import main.LauncherBase

/**
 * Entry point to the wallet feature.
 */
interface WalletLauncher : LauncherBase {
    fun setResultListener(listener: ((Boolean) -> Unit)?)

    fun performAction(walletAction: WalletAction, shouldVerify: Boolean, shouldWelcome: Boolean)

    /**
     * Static factory for initializing the WalletLauncher instance.
     * - If the wallet is enabled, we initialize an [WalletFragmentLauncher] instance
     * - If the wallet is disabled, we use a no-op implementation ([NoOpWalletLauncher])
     *
     */
    object Factory {
        fun create(
            fragment: Fragment,
            onResult: ((Boolean) -> Unit)? = null,
        ): WalletLauncher {
            // Both the local switch and the shop's wallet setting must be on. Otherwise callers
            // get the no-op launcher, and onResult is not passed on.
            return if (isWalletEnabled(fragment.requireContext())) {
                WalletFragmentLauncher(
                    fragment.requireActivity(),
                    fragment,
                    fragment,
                    onResult
                )
            } else {
                NoOpWalletLauncher
            }
        }

        // JvmStatic lets Java call Factory.isWalletEnabled directly. A new WalletSwitch is built
        // on every call. The switch is checked first, so the shop config is read only when the
        // switch is on.
        @JvmStatic
        fun isWalletEnabled(context: Context): Boolean = WalletSwitch(context).isEnable &&
            AppConfig.instance.getShopConfig().getAppSettings().getWalletSettings().isWalletEnabled()

        const val INITIAL = 0
    }
}
