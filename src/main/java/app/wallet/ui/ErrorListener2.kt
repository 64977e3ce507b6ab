package app.wallet.ui

import androidx.fragment.app.Fragment

/** Confirming a card error dialog reloads the card list. */
class ErrorListener2(private val owner: Fragment) : () -> Unit {
    override fun invoke() = (owner as com.garravio.sdk.wallet.ManageFragment).cardListViewModel().load()
}
