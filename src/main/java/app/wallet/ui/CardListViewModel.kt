/*
 * Runs the card list's server calls and publishes their outcomes as LiveData. Every call goes
 * through update. Update resets failed, runs the call on viewModelScope and, on success, replaces
 * cards and state from the returned list. Delete and set-default also post their cardAction, while
 * add runs its callback instead. Set-default failures go to error and all other failures go to
 * failed.
 */
package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.CardAction
import com.garravio.sdk.wallet.CardListState
import com.garravio.sdk.wallet.SetDefaultErrorType
import com.garravio.sdk.wallet.UserProfile
import kotlinx.coroutines.launch

/** The user's credit cards: loads, deletes, makes one the default and opens them. */
class CardListViewModel(private val repo: WalletRepo, private val token: String, private val user: UserProfile) : ViewModel() {
    val cards = MutableLiveData<List<CreditCardManageItemData>>()
    val walletColors = MutableLiveData<WalletColors>()
    val cardOptions = MutableLiveData<List<CardOption>>()
    val detailRequest = MutableLiveData<String?>()
    val cardAction = MutableLiveData<CardAction?>()
    val error = MutableLiveData<SetDefaultErrorType?>()
    val state = MutableLiveData<CardListState>()
    /** Whether the last load, delete or add failed. */
    val failed = MutableLiveData<Boolean>()

    /**
     * The type, bank and status filters are null, so they are left out of the query and the whole
     * list is fetched.
     */
    fun load() = update { repo.api.service().requestWithOptions(user.uuid, token, null, null, null) }

    fun delete(uuid: String) = update(CardAction.Delete) { repo.api.service().deleteCard(user.uuid, uuid, token) }

    fun setDefault(uuid: String) = update(CardAction.SetDefault) { repo.api.service().setDefaultCard(user.uuid, uuid, token) }

    /**
     * No action is passed, so a successful add posts no cardAction and only calls onAdded.
     */
    fun add(bank: String, onAdded: () -> Unit) = update(onDone = onAdded) { repo.api.service().addCard(user.uuid, token, bank) }

    fun openDetails(card: CreditCardManageItemData) {
        detailRequest.value = com.google.gson.Gson().toJson(card)
    }

    private fun update(action: CardAction? = null, onDone: () -> Unit = {}, call: suspend () -> WalletResponse<WalletCards>) {
        // Failed is reset before the call starts, so observers see false while the request runs
        // and true only if this call fails.
        failed.value = false
        viewModelScope.launch {
            when (val result = callApi(call)) {
                is WalletResult2.Success -> {
                    cards.value = result.data.cards
                    // A reply without banks gives a state with a null extra rather than keeping
                    // the earlier banks.
                    state.value = CardListState(result.data.banks?.let { CardListState.Extra(it) })
                    if (action != null) cardAction.value = action
                    onDone()
                }
                // The server refusing a new default is told apart from other failures; the card list's own failures show on the add-card page.
                is WalletResult2.Fail -> if (action == CardAction.SetDefault) error.value = SetDefaultErrorType.SetDefaultFail else failed.value = true
                else -> if (action == CardAction.SetDefault) error.value = SetDefaultErrorType.SystemError else failed.value = true
            }
        }
    }
}
