/*
 * Shows a wallet action dialog whose banner clicks go to the fragment's wallet launcher. When
 * there is no launcher, it does nothing.
 */
package app.shopmain

import android.view.WindowManager
import com.torlanix.shopapp.ShopMainFragmentV2
import wallet.WalletActionDialog

class ShowWindowAction(
    private val fragment: ShopMainFragmentV2
) : () -> Unit {

    override fun invoke() {
        val launcher = fragment.walletLauncher?: return
        val context = fragment.requireContext()
        val walletActionDialog = WalletActionDialog(context, CmsBannerClickListener(launcher))
        val alertDialog = walletActionDialog.builder.show()
        // Clearing these flags lets the dialog window take focus and work with the soft keyboard.
        alertDialog.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
    }
}
