/*
 * Provides defaults for the tracking events in this package, so each subclass overrides only the
 * members it needs.
 */
package jalnolia

import android.content.Context
import sh.TrackingPageType

open class GaActionBase : JalnoLia {

    override val eventType: TrackingPageType
        get() = TrackingPageType.AddToCart

    /**
     * This is decided by a type check, so only AddToCartFromActivityEvent, or a subclass that
     * overrides this property, reports true.
     */
    override val isAddToCartFlow: Boolean
        get() = this is AddToCartFromActivityEvent

    override val isBuyNow: Boolean
        get() = this is BuyNowEvent

    override fun getActionName(context: Context): String = ""
    override fun getSkuActionName(context: Context): String = ""
    override fun getCategoryName(context: Context): String = ""
}
