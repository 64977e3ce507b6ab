/*
 * Builds lazy-list item content that draws one card row per index, adds spacing to the selected
 * row and reports taps by index.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal fun ItemsIndexedContent(
  items: List<CardItem>,
  selectedIndex: Int?,
  onItemClick: (Int) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { itemIndex ->
  CardItemRow(
    item = items[itemIndex],
    verticalMargin = selectedIndex == itemIndex,
  ) {
    onItemClick(itemIndex)
  }
}
