package optiondialog

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.DispatchingClickListener
import option.ShippingAreaData

/** A row of the shipping-area list; a tap reports its area. */
class ShippingAreaHolder(val textView: TextView, val onItemClick: (ShippingAreaData) -> Unit) : RecyclerView.ViewHolder(textView) {
    fun bind(data: ShippingAreaData) {
        textView.text = data.text
        itemView.setOnClickListener(DispatchingClickListener(this, data))
    }
}
