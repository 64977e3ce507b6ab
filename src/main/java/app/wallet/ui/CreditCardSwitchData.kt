/*
 * Holds the icon, texts and enabled flag for one switch row.
 */
package app.wallet.ui

data class CreditCardSwitchData(
    val iconSource: Int,
    val title: String,
    val info: String,
    override val isEnabled: Boolean
): CardListItem<Int>
