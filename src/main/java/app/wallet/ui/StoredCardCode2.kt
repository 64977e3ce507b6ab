/*
 * Value holder for a saved card. Its toString prints all six fields under the name StoredCardCode
 * instead of the class's own name.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Currency

data class StoredCardCode2(
  val uuid: String,
  val cardNumber: String,
  val imageUrl: String,
  val isDefault: Boolean,
  val amount: Int,
  val currency: Currency,
) {
  override fun toString(): String =
    "StoredCardCode(uuid=$uuid, cardNumber=$cardNumber, imageUrl=$imageUrl, isDefault=$isDefault, " +
      "amount=$amount, currency=$currency)"
}
