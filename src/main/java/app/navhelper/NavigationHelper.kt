package app.navhelper

import app.route.RouteRequest

/** The invite screen's links. */
object NavigationHelper {
    @JvmStatic
    fun createRoute(url: String?): Any = RouteRequest.link(url)
}
