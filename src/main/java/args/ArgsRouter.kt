package args

import android.os.Bundle
import router.Route
import router.Router

/** Builds the app's named routes, with or without arguments. */
object ArgsRouter {
    @JvmStatic
    fun create(name: String, args: Bundle): Route = Router.buildRoute(name, args)

    @JvmStatic
    fun build(name: String): Route = Router.buildRoute(name)
}
