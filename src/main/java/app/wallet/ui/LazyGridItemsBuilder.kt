package app.wallet.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.garravio.sdk.wallet.CardItemType

class LazyGridItemsBuilder(
    private val onItemClick: (CardItemType) -> Unit,
    private val selectedIndex: Int
) : Function1<LazyGridScope, Unit> {
    override fun invoke(scope: LazyGridScope) {
        val items = CardItemRow.items
        // One cell per entry in CardItemRow.items. By position, the two nulls leave per-item keys
        // and spans at their defaults. selectedIndex is passed through to each cell's content.
        scope.items(
            items.size,
            null,
            null,
            ListItemSelector(NullResultFunction, items),
            composableLambdaInstance(699646206, true, GridItemContent(items, onItemClick, selectedIndex))
                as @Composable LazyGridItemScope.(Int) -> Unit
        )
    }
}
