/*
 * Supplies the buy-now action, buy-now SKU action and product-page category. GaActionBase.isBuyNow
 * returns true for this type.
 */
package jalnolia

import android.content.Context
import app.main.StringRes2
import sh.TrackingPageType

class BuyNowEvent : GaActionBase() {
    override fun getActionName(context: Context): String {
        return context.getString(StringRes2.ga_action_buynow)
    }

    override fun getSkuActionName(context: Context): String {
        return context.getString(StringRes2.ga_action_buynowsku)
    }

    override val eventType: TrackingPageType
        get() = TrackingPageType.BuyNow

    override fun getCategoryName(context: Context): String {
        return context.getString(StringRes2.ga_category_productpage)
    }
}
