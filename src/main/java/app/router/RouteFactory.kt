/*
 * Both functions build a Route through Router.buildRoute. create passes any name and bundle
 * straight through, while createRoute uses the cart's ROUTE constant and the argument's bundle.
 */
package app.router

import android.os.Bundle
import com.torlanix.base.router.args.ShoppingCartV2Arg
import coupon.CouponDialogFactory
import router.Route
import router.Router

/** Routes by name, and the shopping cart's route. */
object RouteFactory {
    @JvmStatic
    fun create(name: String, args: Bundle): Route = Router.buildRoute(name, args)

    @JvmStatic
    fun createRoute(factory: CouponDialogFactory, arg: ShoppingCartV2Arg): Route = Router.buildRoute(ShoppingCartV2Arg.ROUTE, arg.toBundle())
}
