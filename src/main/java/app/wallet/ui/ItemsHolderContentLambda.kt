/*
 * Lazy-list item content that renders the card at the given index as a row. The index must lie
 * within items.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ItemsHolderContentLambda(
    private val items: List<CreditCardData>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        CardItemRow(items[index])
    }
}
