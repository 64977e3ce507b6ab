/*
 * When invoked, clears the picked stored-value card by republishing the view model's current cards
 * with no selection.
 */
package app.wallet.ui

import androidx.lifecycle.MediatorLiveData

class ClearAction(
    private val liveData: MediatorLiveData<StoredValueCardsUiState>,
    private val viewModel: StoredValueViewModel,
) : () -> Unit {
    override fun invoke() {
        liveData.value = StoredValueCardsUiState(viewModel.cards.value, null)
    }
}
