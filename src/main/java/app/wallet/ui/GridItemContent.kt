/*
 * Lets a lazy grid item render by forwarding its index and content to GridItem.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyGridItemScope.GridItemContent(index: Int, itemContent: ItemContent) {
    GridItem(index, itemContent)
}
