/*
 * Returns the card's FavoriteButton by searching the card layout for its id, repeating the search
 * whenever it is invoked.
 */
package app.buyagain

import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.cms.views.buyagain.CmsBuyAgainProductCardComponentView
import app.main.ViewIds

internal class FavButtonProvider(private val view: CmsBuyAgainProductCardComponentView) : () -> FavoriteButton {
    override fun invoke(): FavoriteButton {
        return view.cardLayout.findViewById(ViewIds.product_card_fav_button)
    }

}
