/*
 * Function object returning the add-to-cart view found by id in a small product card's
 * contentView, or null.
 */
package category.productui

import android.view.View
import app.main.ViewIds
import com.torlanix.category.ui.SmallProductCardComponentView

class SmallProductAddToCartFinder(val view: SmallProductCardComponentView) :
    () -> View? {
    override fun invoke(): View? {
        return view.contentView.findViewById(ViewIds.product_card_add_to_shopping_cart)
    }
}
