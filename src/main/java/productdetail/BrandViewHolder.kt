/*
 * Binds the brand row. It shows the brand's name and, on each bind, wraps a BrandClickHandler for
 * this row and element with the brand into a BoundActionRunnable that the row's click runs.
 */
package productdetail

import android.view.View
import android.widget.TextView
import app.main.ViewIds
import app.product.model.ProductBrandElement
import app.ui.adapter.ItemViewHolder

/** The brand row: a tap opens the brand's sale pages. */
class BrandViewHolder(itemView: View) : ItemViewHolder(itemView) {
    private val nameText: TextView = itemView.findViewById(ViewIds.viewholder_product_brand_name)

    override fun bind(element: Any, position: Int) {
        element as ProductBrandElement
        nameText.text = element.brand.name
        // A new action is made on each bind, so a recycled row runs its current brand.
        val action = BoundActionRunnable(BrandClickHandler(this, element), element.brand)
        itemView.setOnClickListener { action() }
    }
}
