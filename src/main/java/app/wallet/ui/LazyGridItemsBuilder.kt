/*
 * Adds one grid cell per entry of CardItemRow.items, each drawn by GridItemContent with the click
 * handler and selected index.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.garravio.sdk.wallet.CardItemType

class LazyGridItemsBuilder(
    private val onItemClick: (CardItemType) -> Unit,
    private val selectedIndex: Int
) : Function1<LazyGridScope, Unit> {
    override fun invoke(scope: LazyGridScope) {
        val items = CardItemRow.items
        // The two nulls leave key and span at their defaults; ListItemSelector is passed as the
        // content-type function.
        scope.items(
            items.size,
            null,
            null,
            ListItemSelector(NullResultFunction, items),
            GridItemContent(items, onItemClick, selectedIndex)
        )
    }
}
