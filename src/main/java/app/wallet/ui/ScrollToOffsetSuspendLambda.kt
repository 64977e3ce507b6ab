/*
 * Suspend action that scrolls instantly to distance, truncated toward zero to an Int, so 12.7
 * becomes 12.
 */
package app.wallet.ui

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

class ScrollToOffsetSuspendLambda(
    private val scrollState: ScrollState,
    private val distance: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scrollState.scrollTo(distance.toInt())
    }
}
