/*
 * Each row is a padded TextView built in code, with no layout file, and is bound by position from
 * data with its title, its weight and a click handler.
 */
package app.salepage

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Categories as a row of names; the selected one in bold. A tap hands the category to [onClick]. */
class CategoryListAdapter(private val onClick: (CategoryItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning data does not notify the adapter, so callers have to signal the change themselves,
     * for example with CategoryDiffCallback.
     */
    var data: List<CategoryItem> = emptyList()

    override fun getItemCount() = data.size

    /**
     * setPadding takes raw pixels, so these values do not scale with screen density.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 16, 24, 16) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        (holder.itemView as TextView).apply {
            text = item.title
            typeface = if (item.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            // A new listener is set on every bind and captures the bound item, so a recycled view
            // reports the category it shows now.
            setOnClickListener { onClick(item) }
        }
    }
}
