package routing

import android.os.Bundle
import app.navigation.Routes
import router.Route
import router.RouteBuilder
import router.Router

/** The route registered under [key] (a login entry, a page). */
fun Routes.routeToEntry(key: String): Route = Router.buildRoute(key)

/** The product page of [salePageId], tagged with where the tap came from. */
fun Routes.routeToSalePage(salePageId: Int, source: String?): Route = Router.buildRoute(
    RouteBuilder.SALE_PAGE,
    Bundle().apply {
        putInt(RouteBuilder.ARG_SALE_PAGE_ID, salePageId)
        putString("source", source)
    },
)
