/*
 * Animates the list to the target item, passing the negated result of scrollOffset as that item's
 * scroll offset.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

internal suspend fun CenterScrollCoroutine(listState: LazyListState, targetIndex: Int, offsetState: MutableState<Int>) {
    listState.animateScrollToItem(targetIndex, -offsetState.scrollOffset())
}
