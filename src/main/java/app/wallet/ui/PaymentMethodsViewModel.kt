/*
 * Loads a trade's recommendation, the user's unexpired cards and the redirect URL one after
 * another, then pays the trade with a chosen card. Each loaded value is published only when its
 * call succeeds. The exception is trade, which becomes null on failure. Loading covers a pay call
 * from its start until the result is handed on or the call fails.
 */
package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.UserProfile
import kotlinx.coroutines.launch

/** Confirm-to-pay: the trade to pay, the paying card, and the trade's outcome. */
class PaymentMethodsViewModel(private val repo: WalletRepo, private val token: String, private val user: UserProfile) : ViewModel() {
    val trade = MutableLiveData<TradeInfo?>()
    val methods = MutableLiveData<List<CreditCardManageItemData>>()
    val tradeState = MutableLiveData<TradeState>(TradeState.Idle(null))
    val loading = MutableLiveData(false)
    var pending: PendingPaymentData? = null

    /** Loads the trade named by the payment URL (its last path segment; null when unknown) and the cards that can pay it. */
    fun load(paymentUrl: String) {
        viewModelScope.launch {
            // Drops the query, then keeps the last path segment: "pay/T1?lang=en" gives "T1". A
            // string without '/' is kept whole.
            val tradeId = paymentUrl.substringBefore('?').substringAfterLast('/')
            val recommended = repo.getRecommendations(user.uuid, token, tradeId, "")
            trade.value = if (recommended is WalletResult2.Success) recommended.data else null
            val cards = repo.requestWithOptions(user.uuid, token)
            if (cards is WalletResult2.Success) methods.value = cards.data.cards.filter { !it.isExpired }
            val redirect = repo.getRedirectUrl(user.uuid, token, tradeId, "online")
            if (redirect is WalletResult2.Success) tradeState.value = TradeState.Idle(redirect.data)
        }
    }

    fun pay(cardId: String) {
        // Does nothing until load has produced a trade.
        val info = trade.value ?: return
        loading.value = true
        viewModelScope.launch {
            val result = callApi { repo.api.service().pay(user.uuid, info.tradeId, token, cardId) }
            // On success the status handler takes over; only a failure ends loading here.
            if (result is WalletResult2.Success) PaymentStatusHandler(this@PaymentMethodsViewModel)(result.data) else finishLoading()
        }
    }

    fun clearPending() {
        pending = null
    }

    fun finishLoading() {
        loading.value = false
    }
}

typealias PaymentViewModel = PaymentMethodsViewModel
