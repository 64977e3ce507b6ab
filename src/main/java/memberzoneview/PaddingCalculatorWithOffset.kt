/*
 * Binds one promotion discount item to a row. It sets the title text and gives one
 * ClickDispatcher, holding this holder and the item, to both the whole row and its "more" link.
 */
package memberzoneview

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickDispatcher
import com.torlanix.data.model.promotion.discount.PromotionDiscountItem
import resources.R

/** A promotion row (promotion_discount_item): its title, and a "more" link that opens the promotion page. */
class PaddingCalculatorWithOffset(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Looks up the row's views once, when the holder is built, so bind does no searching.
     */
    class Binding(view: View) {
        val promotionTitle: TextView = view.findViewById(R.id.promotion_title)
        val promotionMore: TextView = view.findViewById(R.id.promotion_more)
        val promotionMoreGroup: Group = view.findViewById(R.id.promotion_more_group)
    }

    val binding = Binding(itemView)

    fun bind(item: PromotionDiscountItem) {
        binding.promotionTitle.text = item.title
        val click = ClickDispatcher(this, item)
        itemView.setOnClickListener(click)
        binding.promotionMore.setOnClickListener(click)
    }
}
