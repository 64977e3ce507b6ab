/*
 * Pairs the card list's scroll state with a card-click callback, which defaults to IntNoOpAction.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListState

data class StoredValueCardsState(
    val listState: LazyListState = LazyListState(),
    val onCardClick: (Int) -> Unit = IntNoOpAction,
)
