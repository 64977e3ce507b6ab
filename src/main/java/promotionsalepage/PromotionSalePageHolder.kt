package promotionsalepage

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.DispatchingClickListener
import com.torlanix.data.model.salepage.SalePageShort

/** A sale page of a promotion; a tap goes to the item click listener. */
class PromotionSalePageHolder(val textView: TextView, val itemClickListener: Any?) : RecyclerView.ViewHolder(textView) {
    fun bind(item: SalePageShort) {
        textView.text = "${item.Title} ${item.Price}"
        itemView.setOnClickListener(DispatchingClickListener(this, item))
    }
}
