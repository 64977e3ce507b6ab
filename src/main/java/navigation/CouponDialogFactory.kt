package navigation

import router.Route
import router.Router

/** Opens the app's pages by their short route names. */
object CouponDialogFactory {
    /** "myecoupon": the member's own coupons. */
    @JvmStatic
    fun route(name: String): Route = when (name) {
        "myecoupon" -> Router.couponListDialogRoute()
        else -> Router.buildRoute(name)
    }
}
