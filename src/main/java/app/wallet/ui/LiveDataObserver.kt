/*
 * Observer that turns each emitted value into an action dispatched on the owner, choosing the
 * action by actNum. 0 expects a HostState, 1 a CardsPageItem, and any other number a ClearInput.
 */
package app.wallet.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.CardsPageItem
import com.garravio.sdk.wallet.ClearInput
import com.garravio.sdk.wallet.HostState

internal class LiveDataObserver(
    private val owner: ViewModelHost,
    private val liveData: MediatorLiveData<StoredValueCardsUiState>,
    private val actNum: Int
) : Observer<Any?> {
    override fun onChanged(a: Any?) {
        // Each branch casts the value to its expected type, so a null value or one of another type
        // makes the cast throw.
        when(actNum) {
            0 -> {
                val hostState = a as HostState
                owner.dispatch(
                    action = UpdateCardsLiveDataAction(liveData, owner, hostState)
                )
            }
            1 -> {
                val cardsPageItem = a as CardsPageItem
                owner.dispatch(ToggleAction(liveData, cardsPageItem, owner))
                return
            }
            else -> {
                val clearInput = a as ClearInput
                owner.dispatch(
                    action = ClearAction(liveData, owner)
                )
            }
        }

    }
}
