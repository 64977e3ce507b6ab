package jalnolia

import android.content.Context
import sh.TrackingPageType

/** An add-to-cart or buy-now analytics event: its names and the page type it reports. */
interface JalnoLia {
    val eventType: TrackingPageType
    val isAddToCartFlow: Boolean
    val isBuyNow: Boolean
    fun getActionName(context: Context): String
    fun getSkuActionName(context: Context): String
    fun getCategoryName(context: Context): String
}
