/*
 * Binds an options bar element's title into a text view that is looked up once, when the holder is
 * created.
 */
package productdetail

import android.view.View
import android.widget.TextView
import app.main.ViewIds
import app.product.model.ProductOptionsBarElement
import app.ui.adapter.ItemViewHolder

class OptionsBarViewHolder(itemView: View) : ItemViewHolder(itemView) {
    val titleText: TextView = itemView.findViewById(ViewIds.viewholder_product_options_bar_title_textview)

    override fun bind(element: Any, position: Int) {
        // Any other element type throws ClassCastException.
        element as ProductOptionsBarElement

        titleText.text = element.title
    }
}
