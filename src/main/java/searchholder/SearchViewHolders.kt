package searchholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.ViewIds
import app.search.ui.SearchAdapter
import searchmodel.SearchItem

/** A row of the search screen. */
abstract class SearchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: SearchItem<*>, position: Int)

    protected val text: TextView? = view.findViewById(ViewIds.search_item_text)
}

/** A section title (history, hot keywords). */
class HeaderViewHolder(view: View) : SearchViewHolder(view) {
    override fun bind(item: SearchItem<*>, position: Int) {
        text?.text = item.getData() as String
    }
}

/** A keyword searched before; a tap searches it again. */
class HistoryViewHolder(view: View, private val listener: SearchAdapter.SearchItemListener?) : SearchViewHolder(view) {
    override fun bind(item: SearchItem<*>, position: Int) {
        val keyword = item.getData() as String
        text?.text = keyword
        itemView.setOnClickListener { listener?.onKeywordClick(keyword) }
    }
}

/** A suggestion for what is typed; a tap searches it. */
class SuggestViewHolder(view: View, private val listener: SearchAdapter.SearchItemListener?) : SearchViewHolder(view) {
    override fun bind(item: SearchItem<*>, position: Int) {
        val keyword = item.getData() as String
        text?.text = keyword
        itemView.setOnClickListener { listener?.onKeywordClick(keyword) }
    }
}

/** The shop's hot keywords in a row; a tap on one searches it. */
class HotSuggestViewHolder(view: View, private val listener: SearchAdapter.SearchItemListener?) : SearchViewHolder(view) {
    private val row: LinearLayout = view.findViewById(ViewIds.search_hot_row)!!

    override fun bind(item: SearchItem<*>, position: Int) {
        row.removeAllViews()
        @Suppress("UNCHECKED_CAST")
        for (keyword in item.getData() as List<String>) {
            row.addView(TextView(row.context).apply {
                text = keyword
                setPadding(16, 8, 16, 8)
                setOnClickListener { listener?.onKeywordClick(keyword) }
            })
        }
    }
}

/** "More": shows the whole history. */
class MoreViewHolder(view: View, private val listener: SearchAdapter.SearchItemListener?) : SearchViewHolder(view) {
    override fun bind(item: SearchItem<*>, position: Int) {
        itemView.setOnClickListener { listener?.onItemClick(item, position) }
    }
}

/** "Clear history". */
class HistoryClearViewHolder(view: View, private val listener: SearchAdapter.SearchItemListener?) : SearchViewHolder(view) {
    override fun bind(item: SearchItem<*>, position: Int) {
        itemView.setOnClickListener { listener?.onItemClick(item, position) }
    }
}
