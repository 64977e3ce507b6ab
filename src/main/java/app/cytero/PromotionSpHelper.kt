package app.cytero

import android.content.Context

/** Stored coupon and promotion display settings. */
class PromotionSpHelper(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.promotion", Context.MODE_PRIVATE)

    /** Set once the member has seen every coupon; then no new-coupon badge shows. */
    val isShowAllCoupon: Boolean
        get() = prefs.getBoolean("com.torlanix.promotion.show.all.coupon", false)
}
