/*
 * Holds a pending payment's details and formats its amount in its currency once, at construction.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Currency

data class PendingPaymentData(
    val expiryDisplayDate: String, val expiryMillis: Long, val currency: Currency,
    val amount: Int, val tradeId: String, val status: String, val redirectUrl: String?
) {
    val formattedAmount = WalletFormatter.format(amount, currency)
}
