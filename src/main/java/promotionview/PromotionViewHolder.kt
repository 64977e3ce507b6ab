package promotionview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.DispatchingClickListener
import promotionlist.PromotionClickListener

/** A cart line's promotion row; a tap opens the promotion. */
class PromotionViewHolder(itemView: View, val promotionListener: PromotionClickListener) : RecyclerView.ViewHolder(itemView) {
    fun bind(data: PromotionData) = itemView.setOnClickListener(DispatchingClickListener(this, data))
}
