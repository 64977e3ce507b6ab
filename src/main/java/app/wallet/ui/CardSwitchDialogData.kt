/*
 * Holds a card brand, its card list and the index of the current entry.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardBrand2

data class CardSwitchDialogData(
    val type: CardBrand2,
    val currentIndex: Int,
    val list: List<CardListItem<*>>
)
