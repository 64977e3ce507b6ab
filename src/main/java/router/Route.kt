/*
 * Opens by name through Router.open, which returns false when no opener is registered; a null
 * context also returns false. The extra argument and the transition are not used here.
 */
package router

import android.content.Context
import android.os.Bundle
import transition.RouteTransition

/** A route name with its arguments, ready to open. */
class Route(val name: String, val args: Bundle) {
    var transition: RouteTransition? = null

    @JvmOverloads
    fun navigate(context: Context?, extra: Any? = null): Boolean = context != null && Router.open(context, this)

    fun open(context: Context?, extra: Any?): Boolean = navigate(context, extra)

    fun start(context: Context?, extra: Any?): Boolean = navigate(context, extra)
}
