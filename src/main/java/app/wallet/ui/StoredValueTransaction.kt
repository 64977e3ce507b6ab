/*
 * Stored-value payment option that is always enabled and changes selection by building a copy.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardBrand2
import com.garravio.sdk.wallet.Currency

data class StoredValueTransaction(
    override val uuid: String,
    override val isSelected: Boolean,
    override val payType: CardBrand2,
    val amount: Int,
    val currency: Currency,
    val cardNumber: String,
    val imageUrl: String?,
) : PaymentMethod {
    /**
     * Returns a new instance with only isSelected changed, leaving this one as it was.
     */
    override fun setSelected(selected: Boolean): PaymentMethod {
        return StoredValueTransaction(uuid, selected, payType, amount, currency, cardNumber, imageUrl)
    }

    override fun isEnabled(): Boolean {
        return true
    }
}
