/*
 * Renders one grid cell per index: it looks up the card in items, resolves its label string
 * resource, and passes a click on the row to onClick with that card.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

class GridItemContent2(
    private val items: List<CardItem>,
    private val onClick: (CardItem) -> Unit
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        val item = items[index]
        val label = stringResource(item.labelRes)
        CardItemRow(item.id, label) {
            onClick(item)
        }
    }
}
