package routing

import android.os.Bundle
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** The route named [route] with its [args]. */
fun buildRoute(router: NyRouter, route: String, args: Bundle): RouteMeta = router.build(route).apply { arguments = args }
