/*
 * Shows each filter group as a vertical row with its title and a checkbox per option, rebuilding
 * the row's views on every bind. Data is assigned directly; ProductFilterUpdate dispatches a
 * DiffUtil result to notify the list. Taps do not change the data here; they go to onToggle.
 */
package app.productfilter

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.productfilter.item.ProductFilterItem
import wrapper.FilterWrapper

/** The filter groups with their options; a tap on an option hands its group and key to [onToggle]. */
class ProductFilterAdapter(private val onToggle: (FilterWrapper, FilterWrapper.Option) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Setting this alone does not refresh the list; a diff must be dispatched or the adapter
     * notified.
     */
    var data: List<ProductFilterItem> = emptyList()
    var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun getItemCount() = data.size

    /**
     * The holder is an empty vertical LinearLayout; its content is built in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        val row = holder.itemView as LinearLayout
        // Holders are recycled, so the previous group's views are removed before the new ones are
        // added.
        row.removeAllViews()
        row.addView(TextView(row.context).apply { text = item.group.title })
        item.group.options.forEach { option ->
            row.addView(CheckBox(row.context).apply {
                text = option.name
                isChecked = option.selected
                // Hands over the group and option objects from bind time.
                setOnClickListener { onToggle(item.group, option) }
            })
        }
        // Draws the divider under the row only when its item allows it.
        row.showDividers = if (item.isDividerEnable) LinearLayout.SHOW_DIVIDER_END else LinearLayout.SHOW_DIVIDER_NONE
    }
}
