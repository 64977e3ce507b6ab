package navigator

import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import app.main.AppContextHolder
import com.torlanix.base.router.args.ShoppingCartV2Arg
import router.Route
import router.Router

/** Routes by page or app scheme (such as the shopping cart's). */
object RouteNavigator {
    val resources: Resources
        get() = AppContextHolder.getAppResources()

    fun getShoppingCartRoute(): Route = Router.buildRoute(ShoppingCartV2Arg.ROUTE, ShoppingCartV2Arg().toBundle())

    /** A scheme link names its page by its host; the shopping cart's is the only one known here. */
    fun getRoute(page: String?, scheme: String, args: Bundle): Route =
        if (Uri.parse(scheme).host.equals("shoppingcart", true)) getShoppingCartRoute() else Router.buildRoute(page ?: scheme, args)
}
