package router

import android.content.Context
import android.os.Bundle

/**
 * The app's named routes: each screen registers how it opens under its route name
 * ("com.torlanix.base.router.args.…") and callers open it by that name with its arguments.
 */
object Router {
    private val openers = mutableMapOf<String, (Context, Bundle) -> Unit>()

    @JvmStatic
    fun register(name: String, opener: (Context, Bundle) -> Unit) {
        openers[name] = opener
    }

    @JvmStatic
    @JvmOverloads
    fun buildRoute(name: String, args: Bundle? = null): Route = Route(name, args ?: Bundle())

    /** Opens the route; false when no screen is registered under its name. */
    fun open(context: Context, route: Route): Boolean {
        val opener = openers[route.name] ?: return false
        opener(context, route.args)
        return true
    }

    const val COUPON_DETAIL = "com.torlanix.base.router.args.CouponDetail"
    const val COUPON_LIST = "com.torlanix.base.router.args.CouponList"
    const val STORE_COUPON_LIST = "com.torlanix.base.router.args.StoreCouponList"
    const val LOGIN = "com.torlanix.base.router.args.Login"

    @JvmStatic
    fun couponDetail(couponId: Long, memberCouponId: Long?, from: String): Route =
        buildRoute(COUPON_DETAIL, android.os.Bundle().apply {
            putLong("couponId", couponId)
            putLong("memberCouponId", memberCouponId ?: 0L)
            putString("from", from)
        })

    @JvmStatic
    fun giftCouponDetail(couponId: Long, memberCouponId: Long, from: String): Route =
        couponDetail(couponId, memberCouponId, from).apply { args.putBoolean("gift", true) }

    /** The member's own coupons. */
    @JvmStatic
    fun couponListDialogRoute(): Route = buildRoute(COUPON_LIST, android.os.Bundle().apply { putBoolean("mine", true) })

    /** The shop's store coupons: 0 all of them, 1 the member's own. */
    @JvmStatic
    fun storeCouponList(displayType: Int): Route =
        buildRoute(STORE_COUPON_LIST, android.os.Bundle().apply { putInt("displayType", displayType) })
}
