/*
 * Card list with a selected position; defaults are an empty list and index 0.
 */
package app.wallet.ui

internal data class StoredValueCardsData(
    val list : List<CardItem> = listOf(),
    val selectedIndex: Int = 0
)
