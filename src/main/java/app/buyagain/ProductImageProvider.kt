/*
 * Supplies the card's ProductImagePagerView by finding it by id in the card layout, with a new
 * lookup every time it is invoked.
 */
package app.buyagain

import com.torlanix.base.views.productinfo.ProductImagePagerView
import com.torlanix.cms.views.buyagain.CmsBuyAgainProductCardComponentView
import app.main.ViewIds

internal class ProductImageProvider(private val view: CmsBuyAgainProductCardComponentView): () -> ProductImagePagerView {
    override fun invoke(): ProductImagePagerView {
        return view.cardLayout.findViewById(ViewIds.product_card_product_img)
    }
}
