/*
 * Navigates to AddCardFragment in AddStack mode, then calls onAddCard on the fragment's view
 * model.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.AddCardFragment
import com.garravio.sdk.wallet.ManageCardsFragment
import com.garravio.sdk.wallet.NavigationMode

class AddStackAction(
    private val fragment: ManageCardsFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.requireActivity().navigate(AddCardFragment(), mode = NavigationMode.AddStack)
        fragment.viewModel().onAddCard()
    }
}
