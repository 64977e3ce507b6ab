/*
 * State for offline stored-value payment: nullable cards, selected index and pay code, a list
 * scroll state, and click callbacks.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListState

data class PayOfflineStoredValueState(
    val cards: List<StoredCardCode>? = null,
    val currentCardIndex: Int? = null,
    val payCode: String? = null,
    val listState: LazyListState = LazyListState(),
    val onCardClick: (Int) -> Unit = {},
    val onEntryClick: (StoredCardCode) -> Unit = {}
)
