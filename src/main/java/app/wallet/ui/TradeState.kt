package app.wallet.ui

import com.garravio.sdk.wallet.CardBrand

/** The confirm-to-pay page: idle (with a redirect URL once known) or the paid trade's detail. */
sealed class TradeState {
    data class Idle(val url: String?) : TradeState()
    data class Detail(
        val title: String, val amountText: String, val cardBrand: CardBrand, val cardNumber: String?,
        val transactionTime: String?, val serialNumber: String?,
    ) : TradeState()

    fun redirectUrl(): String? = (this as? Idle)?.url
}
