package routing

import android.content.Context
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** The route named [name], with no arguments. */
fun routeOf(name: String) = AppRoute(NyRouter().build(name))

/** The route named [name], carrying the web page that [args] names. */
fun routeWith(name: String, args: WebActivityArgs) = AppRoute(NyRouter().build(name).apply { arguments = args.toBundle() })

class AppRoute(private val meta: RouteMeta) {
    fun navigate(context: Context?) = meta.navigate(context, null)

    fun start(context: Context?, callback: Any?) = meta.navigate(context, callback)

    fun open(context: Context?, callback: Any?) = meta.navigate(context, callback)
}
