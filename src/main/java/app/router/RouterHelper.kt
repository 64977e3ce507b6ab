/*
 * Each helper makes a RouteMeta named by an argument class's ROUTE constant and sets its arguments
 * to that argument's bundle. One targets the cart screen and the other the cart activity.
 */
package app.router

import app.navigation.Routes
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.nineyirouter.RouteMeta

/** Navigation requests for the shopping cart's screens. */
object RouterHelper {
    @JvmStatic
    fun routeMeta(routes: Routes, arg: ShoppingCartV2Arg) = RouteMeta(ShoppingCartV2Arg.ROUTE).apply { arguments = arg.toBundle() }

    @JvmStatic
    fun activityRouteMeta(routes: Routes, arg: ShoppingCartActivityArgs) =
        RouteMeta(ShoppingCartActivityArgs.ROUTE).apply { arguments = arg.toBundle() }
}
