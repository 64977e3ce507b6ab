/*
 * Holds the home screen's stored-value cards. load fetches them for the user and token, update
 * picks the one at the pager index, and storedValue tops up a card and reloads. The selected card,
 * page item and clear-input signals merge into one uiState through LiveDataObserver, told apart by
 * 0, 1 and 2.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.wallet.ui.LiveDataObserver
import app.wallet.ui.StoreValueCoroutine
import app.wallet.ui.StoredCardCode
import app.wallet.ui.StoredValueCardsUiState
import app.wallet.ui.WalletRepo
import app.wallet.ui.WalletResponse
import app.wallet.ui.callApi
import kotlinx.coroutines.launch

/** The wallet home: stored-value cards on a pager, the picked card, top-ups and the add-card picker. */
class WalletHomeViewModel(private val repo: WalletRepo, private val token: String, private val user: UserProfile) : ViewModel() {
    data class HomePageState(val pageIndex: Int)

    val cards = MutableLiveData<List<StoredCardCode>>()
    val defaultState = HomePageState(0)
    val pageState = MutableLiveData<HomePageState>()
    val selectedCard = MutableLiveData<HostState>()
    val pageItem = MutableLiveData<CardsPageItem>()
    val clearInput = MutableLiveData<ClearInput>()
    val uiState = MediatorLiveData<StoredValueCardsUiState>()
    val showBankPicker = MutableLiveData(false)
    val refreshing = MutableLiveData(false)
    var uuid: String? = null
    var grant: String? = null
    val grantReady = MutableLiveData<String?>()
    val topUp = MutableLiveData<StoredValueResponse>()

    init {
        uiState.addSource(selectedCard, LiveDataObserver(this, uiState, 0))
        uiState.addSource(pageItem, LiveDataObserver(this, uiState, 1))
        uiState.addSource(clearInput, LiveDataObserver(this, uiState, 2))
    }

    fun dispatch(action: () -> Unit) = action()

    fun load() {
        viewModelScope.launch {
            // Only a Success replaces the list; a failure keeps the old cards, and refreshing is
            // cleared either way.
            val result = callApi { repo.api.service().requestWithOptions(user.uuid, token, null, null, null) }
            if (result is app.wallet.ui.WalletResult2.Success) cards.value = result.data.storedValues
            refreshing.value = false
        }
    }

    /** Picks the stored-value card on the current page. */
    fun update() {
        // No page state yet means index 0. With three cards and index 5, or with no list at all,
        // getOrNull gives null and SelectedCard gets a null uuid.
        val index = (pageState.value ?: defaultState).pageIndex
        selectedCard.value = SelectedCard(cards.value?.getOrNull(index)?.uuid)
    }

    fun onAddCard() {
        showBankPicker.value = true
    }

    fun onAddCardOpened() = onAddCard()

    fun onRefreshRequested() {
        refreshing.value = true
    }

    fun proceed() {
        // Passes on whatever grant holds, which is null if it was never set.
        grantReady.value = grant
    }

    /** Tops up the picked card by amount, behind the verified passcode. */
    fun storedValue(cardId: String, amount: Int, passcode: String) {
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            val result = callApi {
                // The amount and the current time in milliseconds are sent as strings.
                StoreValueCoroutine(repo, user.uuid, user.clientId, cardId, "topUp", amount.toString(), 1, System.currentTimeMillis().toString(), passcode)
                    .invoke() as WalletResponse<StoredValueResponse>
            }
            if (result is app.wallet.ui.WalletResult2.Success) topUp.value = result.data
            // Reloads after every attempt, successful or not, in a coroutine of its own.
            load()
        }
    }
}
