package delivery

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.DispatchingClickListener

/** A delivery option row; a tap chooses it among the options of its delivery type. */
class DeliveryOptionHolder(itemView: View, val selectListener: Any) : RecyclerView.ViewHolder(itemView) {
    fun bind(wrapper: DeliveryOptionWrapper) = itemView.setOnClickListener(DispatchingClickListener(this, wrapper))
}
