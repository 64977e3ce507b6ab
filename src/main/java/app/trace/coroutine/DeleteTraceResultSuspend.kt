/*
 * Deletes one traced item on the server and, on success, saves the adapter's current items
 * locally, shows the empty view when none remain, posts a change event and sends two analytics
 * events. The request runs on the IO dispatcher and the UI steps run in the caller's context. Any
 * throw is logged only when logErrors is true.
 */
package app.trace.coroutine

import android.view.View
import analytics.AnalyticsTracker
import app.api.deleteTraceItem
import app.log.ErrorLogger
import app.main.StringRes2
import app.trace.TraceLocalStore
import model.TraceSalePageItem
import com.torlanix.trace.TraceSalePageListFragment
import de.greenrobot.event.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteTraceResultSuspend(
    logErrors: Boolean,
    traceSalePageItem: TraceSalePageItem,
    fragment: TraceSalePageListFragment,
    category: String
) {
    runCatching {
        // runCatching is inline, so these returns leave the whole function: a missing id skips
        // both the request and onFailure.
        val pageId = traceSalePageItem.itemId ?: return
        val traceId = traceSalePageItem.traceId ?: return
        val resp = withContext(Dispatchers.IO) {
            deleteTraceItem(traceId, pageId)
        }
        if (resp.isSuccessful) {
            val items = fragment.mAdapter.items
            TraceLocalStore(fragment.activity).save(items)
            // Nothing left in the list: show the empty view
            if (items == null || items.isEmpty()) {
                fragment.binding!!.emptyView.visibility = View.VISIBLE
            }
            EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess")
            AnalyticsTracker.getInstance().sendEvent(
                fragment.getString(StringRes2.ga_data_category_favorite_trace), category, traceId.toString()
            )
            // price must be non-null, and a null throws into onFailure after the save and the
            // first event have already happened.
            AnalyticsTracker.getInstance().sendItemEvent(
                traceId.toString(),
                traceSalePageItem.title,
                traceSalePageItem.price!!.toDouble(),
                null,
                traceSalePageItem.category
            )
        }
    }.onFailure {
        if (logErrors) {
            ErrorLogger.log(it)
        }
    }
}
