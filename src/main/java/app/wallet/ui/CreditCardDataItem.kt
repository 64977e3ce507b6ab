/*
 * Plain value holder for one credit card's fields, with empty, false or null defaults.
 */
package app.wallet.ui

data class CreditCardDataItem(
    val bank: String = "",
    val isDefault: Boolean = false,
    val tag: String? = null,
    val cardNumber: String = "",
    val cardBrand: String = ""
)
