package coupon

import com.torlanix.nineyirouter.NyRouter

/** The app's route factory: the screens' routes are built from it. */
object CouponDialogFactory {
    @JvmField
    val route = NyRouter()

    /** The web screen's route: the page is named by the WebActivityArgs it carries. */
    const val ROUTE_KEY = com.torlanix.base.router.args.WebActivityArgs.ROUTE

    /** A page by its short name ("myecoupon": the member's e-coupons). */
    @JvmStatic
    fun createRoute(name: String, args: android.os.Bundle?): router.Route = navigation.CouponDialogFactory.route(name)
}
