/*
 * Supplies the labels for the back-in-stock alert list. It reuses the add-to-cart action strings,
 * but takes its category from the product_mask_back_in_stock_alert string and reports the
 * BackInStockAlertList event type. It is flagged as an add-to-cart flow.
 */
package jalnolia

import android.content.Context
import app.main.StringRes2
import sh.TrackingPageType

class BackInStockAlertEvent : GaActionBase() {

    override fun getActionName(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcart)
    }

    override fun getSkuActionName(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcartsku)
    }

    override val eventType: TrackingPageType
        get() = TrackingPageType.BackInStockAlertList

    override fun getCategoryName(context: Context): String {
        return context.getString(StringRes2.product_mask_back_in_stock_alert)
    }

    override val isAddToCartFlow: Boolean
        get() = true
}
