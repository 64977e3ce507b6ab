/*
 * Function that opens the side bar route. It builds route metadata from CouponDialogFactory,
 * applies SideBarRouteConfig, and then navigates from the activity held as receiver.
 */
package com.torlanix.module.coupon.uiv2

import com.torlanix.nineyirouter.RouteMeta
import dialog.CouponDialogFactory
import routeconfig.SideBarRouteConfig
import routing.RouteBuilder

/**
 * Opens the side bar route from [CouponMainActivityV2].
 */
internal class NavToSideBarReference(
    private val receiver: Any,
) : Function0<Unit> {
    override fun invoke() {
        // The receiver must be a CouponMainActivityV2; any other type makes this cast throw a
        // ClassCastException.
        val activity = receiver as CouponMainActivityV2
        val meta: RouteMeta = RouteBuilder.build(CouponDialogFactory)
        meta.configure(SideBarRouteConfig)
        meta.navigate(activity, null)
    }
}
