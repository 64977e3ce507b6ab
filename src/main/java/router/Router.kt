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
}
