package app.shoppingcart

import analytics.AnalyticsTracker

/** Reports that the cart changed, with the cart's data when the caller has it. */
object CartTracker {
    @JvmStatic
    fun track(cart: Any?) = AnalyticsTracker.getInstance().onCartResponse()
}
