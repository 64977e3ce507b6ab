/*
 * Returns the small product image view found by id in the card's contentView; the lookup repeats
 * on every invoke with nothing cached.
 */
package category.productui

import app.main.ViewIds
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView
import com.torlanix.category.ui.SmallListProductCardComponentView

class SmallListProductImageFinder(
    val view: SmallListProductCardComponentView
) : () -> ProductInfoSmallImageView? {
    override fun invoke(): ProductInfoSmallImageView? {
        return view.contentView.findViewById(ViewIds.product_card_product_img)
    }
}
