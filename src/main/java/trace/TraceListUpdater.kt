package trace

import android.content.Context
import app.trace.TraceLocalStore
import model.TraceSalePageItem

/** Keeps the device's favourites in step with the list the backend sent; no list leaves them as they are. */
class TraceListUpdater(private val context: Context?) {
    fun update(items: List<TraceSalePageItem>?) {
        if (items != null) TraceLocalStore(context).save(items)
    }
}
