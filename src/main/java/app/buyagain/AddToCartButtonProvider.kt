/*
 * Finds the add-to-cart view inside the card's layout by id on every call, with no caching between
 * calls.
 */
package app.buyagain

import android.view.View
import com.torlanix.cms.views.buyagain.CmsBuyAgainProductCardComponentView
import app.main.ViewIds

internal class AddToCartButtonProvider(private val view: CmsBuyAgainProductCardComponentView) : () -> View {
    override fun invoke(): View {
        return view.cardLayout.findViewById(ViewIds.product_card_add_to_shopping_cart)
    }

}
