package dialog

import com.torlanix.nineyirouter.RouteMeta

/** Builds the app's fragment routes by name. */
object CouponDialogFactory {
    const val SIDE_BAR = "com.torlanix.base.router.args.SideBar"

    fun build(route: String) = RouteMeta(route)
}
