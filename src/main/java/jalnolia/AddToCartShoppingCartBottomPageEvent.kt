/*
 * Supplies the tracking labels for the bottom add-to-cart button on a product page reached from
 * the shopping cart. It pairs the bottom SKU action with the shopping-cart product-page category.
 */
package jalnolia

import android.content.Context
import app.main.StringRes2
import sh.TrackingPageType

class AddToCartShoppingCartBottomPageEvent : GaActionBase() {
    override fun getActionName(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcart)
    }

    override fun getSkuActionName(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcartsku_bottom)
    }

    override val eventType: TrackingPageType
        get() = TrackingPageType.AddToCart

    override fun getCategoryName(context: Context): String {
        return context.getString(StringRes2.ga_category_shoppingcart_productpage)
    }
}
