/*
 * Lazy-list item content for card management rows: it takes the item at the index and renders it
 * as a manage row.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class LazyItemsContentLambda(
    private val items: List<CreditCardManageItemData>,
    private val state: CardListState<String>,
    private val onFirstClick: (CreditCardManageItemData) -> Unit,
    private val onSecondClick: (CreditCardManageItemData) -> Unit,
    private val onThirdClick: (CreditCardManageItemData) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // All rows share the same state index and the same three callbacks, so only the item
        // differs from row to row.
        CreditCardManageItem(item, state.index, onFirstClick, onSecondClick, onThirdClick)
    }
}
