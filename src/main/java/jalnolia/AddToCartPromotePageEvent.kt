/*
 * Supplies the tracking labels for adding to cart from the promote page, using the plain SKU
 * action and the promote-page category. It overrides isAddToCartFlow to report true, because the
 * base type check would return false for this class.
 */
package jalnolia

import android.content.Context
import app.main.StringRes2
import sh.TrackingPageType

class AddToCartPromotePageEvent : GaActionBase() {
    override fun getActionName(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcart)
    }

    override fun getSkuActionName(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcartsku)
    }

    override val eventType: TrackingPageType
        get() = TrackingPageType.AddToCart

    override fun getCategoryName(context: Context): String {
        return context.getString(StringRes2.ga_category_promotepage)
    }

    override val isAddToCartFlow: Boolean
        get() = true
}
