package points

import coupon.CouponDialogFactory
import router.Route
import router.Router

/** The routes of the member's point pages. */
object PointRoutes {
    const val LOYALTY_POINT = "com.torlanix.base.router.args.LoyaltyPoint"

    @JvmStatic
    fun loyaltyPointRoute(factory: CouponDialogFactory): Route = Router.buildRoute(LOYALTY_POINT)
}
