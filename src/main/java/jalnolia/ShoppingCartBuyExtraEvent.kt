/*
 * Supplies the tracking labels for adding an extra item from the shopping cart. It reuses the
 * shared add-to-cart actions, but reports ShoppingCartAddToCart rather than AddToCart as the event
 * type and uses the buy-extra category.
 */
package jalnolia

import android.content.Context
import app.main.StringRes2
import sh.TrackingPageType

class ShoppingCartBuyExtraEvent : GaActionBase() {
    override fun getActionName(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcart)
    }

    override fun getSkuActionName(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcartsku)
    }

    override val eventType: TrackingPageType
        get() = TrackingPageType.ShoppingCartAddToCart

    override fun getCategoryName(context: Context): String {
        return context.getString(StringRes2.ga_category_shoppingcart_buyextra)
    }

    override val isAddToCartFlow: Boolean
        get() = true
}
