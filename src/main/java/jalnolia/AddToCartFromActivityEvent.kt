/*
 * Supplies the tracking labels for adding to cart from an activity page. GaActionBase's type check
 * treats this class as an add-to-cart flow, even though the class does not override
 * isAddToCartFlow itself.
 */
package jalnolia

import android.content.Context
import app.main.StringRes2
import sh.TrackingPageType

class AddToCartFromActivityEvent : GaActionBase() {
    override fun getActionName(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcart)
    }

    override fun getSkuActionName(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcartsku)
    }

    override val eventType: TrackingPageType
        get() = TrackingPageType.AddToCart

    override fun getCategoryName(context: Context): String {
        return context.getString(StringRes2.ga_category_activity)
    }
}
