package purchase

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.DispatchingClickListener

/** A row of a purchase list; a tap hands the row's current item to the click function. */
class PurchaseItemViewHolder(itemView: View, private val onClick: (Any?) -> Unit) : RecyclerView.ViewHolder(itemView) {
    var boundItem: Any? = null

    fun bind(item: Any?) {
        boundItem = item
        itemView.setOnClickListener(DispatchingClickListener(onClick, this))
    }
}
