/*
 * A link route to the weekly hot-sale page; create ignores its factory and returns a new route.
 */
package ranking

import coupon.CouponDialogFactory
import route.LinkRoute

/** The weekly hot-sale ranking page. */
class HotSaleRankRoute : LinkRoute("torlanix://HotSaleWeekly") {
    companion object {
        @JvmStatic
        fun create(factory: CouponDialogFactory) = HotSaleRankRoute()
    }
}
