/*
 * Supplies the tracking labels for the in-content add-to-cart on the product page. It differs from
 * AddToCartBottomProductPageEvent only in its SKU action, which uses the content variant instead
 * of the bottom one.
 */
package jalnolia

import android.content.Context
import app.main.StringRes2
import sh.TrackingPageType

class AddToCartProductPageEvent : GaActionBase() {
    override fun getActionName(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcart)
    }

    override fun getSkuActionName(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcartsku_content)
    }

    override val eventType: TrackingPageType
        get() = TrackingPageType.AddToCart

    override fun getCategoryName(context: Context): String {
        return context.getString(StringRes2.ga_category_productpage)
    }
}
