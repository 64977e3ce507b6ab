package routing

import android.content.Context
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import navigation.RouteMetaHelper

/** The route named [name], with no arguments. */
fun routeOf(name: String) = AppRoute(NyRouter().build(name))

/** The route named [name], carrying the web page that [args] names. */
fun routeWith(name: String, args: WebActivityArgs) = AppRoute(NyRouter().build(name).apply { arguments = args.toBundle() })

/** A member-zone row's route: the page goes on the back stack, so Back returns to the zone. */
class AppRoute(private val meta: RouteMeta) {
    init {
        RouteMetaHelper.prepare(meta)
    }

    fun navigate(context: Context?) = meta.navigate(context, null)

    fun start(context: Context?, callback: Any?) = meta.navigate(context, callback)

    fun open(context: Context?, callback: Any?) = meta.navigate(context, callback)
}
