/*
 * Turns drag gestures into scroll moves on a ScrollState. Invoked as a pointer-input block, it
 * returns at once when disabled. Otherwise it suspends in detectDragGestures, which calls
 * DragChangeHandler for every drag move. The handler consumes the event, scales the vertical delta
 * by scrollScale, adds it to the current scroll value and launches a coroutine to scroll there.
 */
package app.wallet.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollbarDragSuspend(
    private val enabled: Boolean,
    private val scrollState: ScrollState,
    private val scrollScale: Float,
    private val coroutineScope: CoroutineScope,
) {
    suspend operator fun invoke(pointer: PointerInputScope): Unit =
        if (!enabled) {
            Unit
        } else {
            pointer.detectDragGestures(
                onDrag = DragChangeHandler(scrollState, scrollScale, coroutineScope),
            )
        }

    class DragChangeHandler(
        private val scrollState: ScrollState,
        private val scrollScale: Float,
        private val coroutineScope: CoroutineScope,
    ) : (PointerInputChange, Offset) -> Unit {
        override fun invoke(
            change: PointerInputChange,
            drag: Offset,
        ) {
            // Consuming the change keeps other pointer handlers from acting on the same movement.
            change.consume()
            // Only the vertical delta counts. For example, value 100, drag.y 5 and scrollScale 3
            // give a target of 115f.
            val targetOffset = scrollState.value + (drag.y * scrollScale)
            // Each move event launches its own coroutine, and its target is computed from the
            // scroll value read when the event arrives.
            coroutineScope.launch(block = ScrollToOffsetSuspendLambda(scrollState, targetOffset))
        }
    }
}
