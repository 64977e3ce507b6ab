/*
 * Publishes a new StoredValueCardsUiState that pairs the view model's current cards value with the
 * selected card captured at construction.
 */
package app.wallet.ui

import androidx.lifecycle.MediatorLiveData
import com.garravio.sdk.wallet.SelectedCard

class UpdateCardsLiveDataAction(
    private val liveData: MediatorLiveData<StoredValueCardsUiState>,
    private val viewModel: StoredValueViewModel,
    private val selectedCard: SelectedCard,
) : () -> Unit {
    override fun invoke() {
        // Assigning LiveData.value must happen on the main thread.
        liveData.value =
            StoredValueCardsUiState(
                cards = viewModel.cards.value,
                selectedCardId = selectedCard,
            )
    }
}
