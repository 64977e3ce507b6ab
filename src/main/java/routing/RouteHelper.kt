package routing

import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

object RouteHelper {
    /** The web screen's route, showing the page that [args] names. */
    @JvmStatic
    fun buildRoute(router: NyRouter, args: WebActivityArgs): RouteMeta =
        router.build(WebActivityArgs.ROUTE).apply { arguments = args.toBundle() }
}
