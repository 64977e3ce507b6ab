/*
 * Returns the view with the product image id from a small product card's contentView, typed as an
 * image pager rather than a single image.
 */
package category.productui

import app.main.ViewIds
import com.torlanix.base.views.productinfo.ProductImagePagerView
import com.torlanix.category.ui.SmallProductCardComponentView

class SmallProductImagePagerFinder(val view: SmallProductCardComponentView) :
    () -> ProductImagePagerView? {

    override fun invoke(): ProductImagePagerView? {
        return view.contentView.findViewById(ViewIds.product_card_product_img)
    }
}
