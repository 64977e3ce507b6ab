/*
 * A payment method row with a uuid, a brand, a selection and an enabled state; setSelected returns
 * a PaymentMethod.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardBrand2

interface PaymentMethod {
    val uuid: String
    val isSelected: Boolean
    val payType: CardBrand2
    fun setSelected(selected: Boolean): PaymentMethod
    fun isEnabled(): Boolean
}
