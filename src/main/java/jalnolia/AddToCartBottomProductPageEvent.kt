/*
 * Supplies the tracking labels for the add-to-cart button at the bottom of the product page. It
 * uses the shared add-to-cart action, the bottom-specific SKU action and the product-page
 * category, all read from string resources.
 */
package jalnolia

import android.content.Context
import app.main.StringRes2
import sh.TrackingPageType

class AddToCartBottomProductPageEvent : GaActionBase() {
    override fun getActionName(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcart)
    }

    override fun getSkuActionName(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcartsku_bottom)
    }

    override val eventType: TrackingPageType
        get() = TrackingPageType.AddToCart

    override fun getCategoryName(context: Context): String {
        return context.getString(StringRes2.ga_category_productpage)
    }
}
