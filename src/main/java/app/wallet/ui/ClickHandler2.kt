/*
 * Click listener for a wallet fragment, with its action fixed at construction by number. The
 * fragment's arguments, view model and activity are read only at click time, so they must be ready
 * when the click happens.
 */
package app.wallet.ui

import android.os.Bundle
import android.view.View
import com.garravio.sdk.wallet.InstalmentFragment
import com.garravio.sdk.wallet.InstalmentType
import com.garravio.sdk.wallet.NavigationMode
import com.garravio.sdk.wallet.WalletFragment

class ClickHandler2(private val f: WalletFragment, private val number: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when {
            // 0 opens the instalment page, anything else goes back
            (number == 0) -> {
                // requireActivity throws if the fragment is not attached to an activity.
                val ctx = f.requireActivity()
                // The instalment page replaces the current screen. It receives the caller's param1
                // argument, which is null when there are no arguments, the Instalment type name
                // and the current token.
                RetailStoreDeliveryRepoViewModel.navigate(ctx, InstalmentFragment(), Bundle().apply {
                    putString(
                        "param1",
                        f.arguments?.getString("param1")
                    )
                    putString("param2", InstalmentType.Instalment.name)
                    putString("param3", f.viewModel().token())
                }, NavigationMode.Replace)
            }
            else ->  f.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
