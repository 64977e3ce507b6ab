/*
 * Adds one lazy-list item per card with no keys. Content type comes from ListItemSelector and each
 * index's content from ItemsHolderContentLambda.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListScope

class StoredValueRowItems(
    private val cards: List<CreditCardData>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(
            count = cards.size,
            key = null,
            contentType = ListItemSelector(NullResultFunction, cards),
            itemContent = { ItemsHolderContentLambda(cards)(this, it) },
        )
    }
}
