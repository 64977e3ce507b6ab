package app.wallet.ui

import androidx.lifecycle.MediatorLiveData
import com.garravio.sdk.wallet.CardsPageItem
import com.garravio.sdk.wallet.SelectedCard

/** Picks the card of a pager page; picking the picked card again unpicks it. */
class ToggleAction(
    private val liveData: MediatorLiveData<StoredValueCardsUiState>,
    private val item: CardsPageItem,
    private val viewModel: StoredValueViewModel,
) : () -> Unit {
    override fun invoke() {
        val cards = viewModel.cards.value
        val id = cards?.getOrNull(item.index)?.uuid
        val current = liveData.value?.selectedCardId?.id
        liveData.value = StoredValueCardsUiState(cards, SelectedCard(if (id == current) null else id))
    }
}
