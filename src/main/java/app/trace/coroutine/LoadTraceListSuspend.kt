/*
 * Starts the list load in a new coroutine of the receiver scope and returns without waiting.
 */
package app.trace.coroutine

import com.torlanix.trace.TraceSalePageListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.loadTraceListSuspend(
    logErrors: Boolean,
    fragment: TraceSalePageListFragment
) {
    launch {
        loadTraceListQuerySuspend(logErrors, fragment)
    }
}
