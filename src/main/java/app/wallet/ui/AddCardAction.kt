/*
 * Opens the add-card screen as a no-argument function: it navigates the host activity to a new
 * AddCardFragment in AddStack mode, then notifies the view model.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.AddCardFragment
import com.garravio.sdk.wallet.NavigationMode
import com.garravio.sdk.wallet.WalletFragment2

class AddCardAction(
    private val fragment: WalletFragment2
) : () -> Unit {
    override fun invoke() {
        val activity: FragmentActivity = fragment.requireActivity()
        activity.navigateTo(
            fragment = AddCardFragment(),
            mode = NavigationMode.AddStack
        )
        fragment.viewModel().onAddCardOpened()
    }
}
