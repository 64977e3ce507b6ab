/*
 * Binds a promotion row by showing its title and routing taps through a dispatching listener that
 * gets this holder and the row.
 */
package promotionlist

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.DispatchingClickListener

/** A promotion row; a tap opens the promotion. */
class PromotionHolder(val textView: TextView, val listener: PromotionClickListener) : RecyclerView.ViewHolder(textView) {
    fun bind(wrapper: PromotionWrapper) {
        textView.text = wrapper.title
        itemView.setOnClickListener(DispatchingClickListener(this, wrapper))
    }
}
