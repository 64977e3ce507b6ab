/*
 * Lazy-list item content for selectable rows, showing each item's label.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class SelectableItemsContentLambda(
    private val items: List<SelectableItem>,
    private val onItemClick: (Int) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Keying remember on handler and item keeps one SelectionCallback across recompositions
        // until either of them changes.
        SelectableRow(item.label, remember(onItemClick, item) { SelectionCallback(onItemClick, item) })
    }
}
