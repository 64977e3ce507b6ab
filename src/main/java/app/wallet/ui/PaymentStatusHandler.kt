/*
 * Turns a payment status response into view-model updates. First the expiry date is parsed and
 * reformatted, and the amount is formatted in the response's currency. Then Success moves the
 * trade state to a detail view, while Cancel and Fail reset it to idle. Any other status leaves
 * everything unchanged.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardBrand
import com.garravio.sdk.wallet.Currency
import com.garravio.sdk.wallet.PaymentStatus
import com.garravio.sdk.wallet.PaymentStatusResponse
import java.text.SimpleDateFormat
import java.util.Locale

class PaymentStatusHandler(private val viewModel: PaymentViewModel) : Function1<PaymentStatusResponse, Unit> {
    override fun invoke(response: PaymentStatusResponse) {
        // A missing expiry date leaves both the parsed and the formatted date null.
        val expiryDate = response.expiryDate?.let {
            WalletFormatter.parseDate(it)
        }
        val formattedDate = expiryDate?.let {
            // Locale.ROOT keeps the year/month/day hour:minute:second text independent of the
            // device locale.
            SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(it)
        }
        val amountText = WalletFormatter.format(response.amount, Currency.fromCode(response.currencyCode))
        when (PaymentStatus.parse(response.status)) {
            PaymentStatus.Success -> {
                // Pending data is cleared and loading stopped before the new trade state is
                // published.
                viewModel.clearPending()
                viewModel.finishLoading()
                // The formatted amount fills both title and amount text. An unrecognised card
                // brand falls back to CreditCard, and no serial number is set.
                viewModel.tradeState.value = TradeState.Detail(
                    title = amountText,
                    amountText = amountText,
                    cardBrand = CardBrand.parse(response.cardBrand) ?: CardBrand.CreditCard,
                    cardNumber = response.cardNumber,
                    transactionTime = formattedDate,
                    serialNumber = null
                )
            }
            PaymentStatus.Cancel, PaymentStatus.Fail -> {
                viewModel.clearPending()
                viewModel.finishLoading()
                viewModel.tradeState.value = TradeState.Idle(null)
            }
            else -> {}
        }
    }
}
