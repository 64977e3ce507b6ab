/*
 * Compose helpers for a grid list. One draws a tab bar at full width on white only while isSticky
 * is true; the other adds a grid item that spans every column.
 */
package component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The list's tab bar pinned under the header while [isSticky]. */
@Composable
fun StickyTabBar(
    scrollingVolume: State<Float>,
    tabHeightPx: () -> Float,
    onScrollToTop: () -> Unit,
    gridState: LazyGridState,
    isSticky: State<Boolean>,
    content: @Composable () -> Unit,
) {
    // Reading isSticky.value inside the composable makes it recompose when the state flips; when
    // it is false, nothing is drawn.
    if (isSticky.value) {
        Box(Modifier.fillMaxWidth().background(Color.White)) { content() }
    }
}

/** An item that takes the grid's whole width. */
fun LazyGridScope.fullLineItem(content: @Composable () -> Unit) = item(span = { GridItemSpan(maxLineSpan) }) { content() }
