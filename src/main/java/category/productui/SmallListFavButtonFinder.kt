/*
 * Supplies, on every call, the favorite button found by id in a small list product card's
 * contentView, or null.
 */
package category.productui

import app.main.ViewIds
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.category.ui.SmallListProductCardComponentView

class SmallListFavButtonFinder(
    val view: SmallListProductCardComponentView
) : () -> FavoriteButton? {
    override fun invoke(): FavoriteButton? = view.contentView.findViewById(ViewIds.product_card_fav_button)
}
