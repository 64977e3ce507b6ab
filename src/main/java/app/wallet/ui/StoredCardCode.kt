/*
 * Immutable card record with amount, currency and linked connections; CreditCardData is another
 * name for the same type.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Currency

data class StoredCardCode(
    val uuid: String,
    val cardNumber: String,
    val imageUrl: String,
    val isDefault: Boolean,
    val currency: Currency,
    val amount: Int,
    val title: String,
    val connections: List<StoredValueIdConnection>
)

typealias CreditCardData = StoredCardCode
