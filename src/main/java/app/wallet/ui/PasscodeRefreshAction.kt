/*
 * On click, navigates the fragment's activity to a WalletFactory-created target, adding it to the
 * stack. The bundle sets "passcode.destination" to StoredValueRefresh's name, and the fragment's
 * view model is then told a refresh was requested.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.ManageCardsFragment
import com.garravio.sdk.wallet.NavigationMode
import com.garravio.sdk.wallet.WalletOperation

class PasscodeRefreshAction(
    private val fragment: ManageCardsFragment,
) : () -> Unit {
    override fun invoke() {
        // requireActivity throws if the fragment is not attached to an activity.
        val activity = fragment.requireActivity()
        val vm = WalletFactory.create(activity, "requireActivity()")
        val bundle =
            Bundle().apply {
                putString("passcode.destination", WalletOperation.StoredValueRefresh.name)
            }
        activity.navigateTo(vm, bundle, NavigationMode.AddStack)
        fragment.viewModel().onRefreshRequested()
    }
}
