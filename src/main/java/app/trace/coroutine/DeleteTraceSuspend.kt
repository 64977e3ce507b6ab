/*
 * Starts the trace deletion in a new coroutine of the receiver scope and returns at once, without
 * handing back the Job.
 */
package app.trace.coroutine

import model.TraceSalePageItem
import com.torlanix.trace.TraceSalePageListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.deleteTraceSuspend(
    logErrors: Boolean,
    traceSalePageItem: TraceSalePageItem,
    fragment: TraceSalePageListFragment,
    category: String
) {
    launch {
        deleteTraceResultSuspend(logErrors, traceSalePageItem, fragment, category)
    }
}
