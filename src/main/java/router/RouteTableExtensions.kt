package router

import routes.RouteTable

/** The named route [name]. */
fun RouteTable.toRoute(name: String): Route = Router.buildRoute(name)
