/*
 * Binds a layout-template item to its row, so that a tap goes to a DispatchingClickListener that
 * holds the item's data and this holder.
 */
package layouttemplate

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.DispatchingClickListener
import com.torlanix.data.model.layout.LayoutTemplateData

/** A layout-template item; a tap opens its link. */
class LayoutItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val host: Context get() = itemView.context

    /**
     * Each bind replaces the row's earlier click listener, so a recycled row acts on its newest
     * data.
     */
    fun bind(data: LayoutTemplateData) = itemView.setOnClickListener(DispatchingClickListener(data, this))
}
