package app.trace.coroutine

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import model.TraceSalePageItem

/** A row of the favourites list. */
abstract class TraceItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(traceItem: TraceSalePageItem)
}
