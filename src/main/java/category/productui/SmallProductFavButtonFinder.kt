/*
 * Supplies, on each call, the favorite button found by id in a small product card's contentView,
 * or null.
 */
package category.productui

import app.main.ViewIds
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.category.ui.SmallProductCardComponentView

class SmallProductFavButtonFinder(val view: SmallProductCardComponentView) :
    () -> FavoriteButton? {

    override fun invoke(): FavoriteButton? {
        return view.contentView.findViewById(ViewIds.product_card_fav_button)
    }
}
