/*
 * Supplies the labels for selecting an item or SKU on the promote page. All three labels are read
 * from promotepagev2 string resources, the event type is PromotionDetail, and isAddToCartFlow is
 * overridden to true.
 */
package jalnolia

import android.content.Context
import app.main.StringRes2
import sh.TrackingPageType

class PromotionDetailEvent : GaActionBase() {
    override fun getActionName(context: Context): String {
        return context.getString(StringRes2.ga_category_promotepagev2_select_item)
    }

    override fun getSkuActionName(context: Context): String {
        return context.getString(StringRes2.ga_action_promotepagev2_select_sku)
    }

    override val eventType: TrackingPageType
        get() = TrackingPageType.PromotionDetail

    override fun getCategoryName(context: Context): String {
        return context.getString(StringRes2.ga_category_promotepagev2)
    }

    override val isAddToCartFlow: Boolean
        get() = true
}
