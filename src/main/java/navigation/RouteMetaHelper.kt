package navigation

import com.torlanix.nineyirouter.RouteMeta
import routerconfig.FragmentConfig

object RouteMetaHelper {
    /** The routed page goes on the back stack, so Back returns to the page it left. */
    @JvmStatic
    fun prepare(meta: RouteMeta) {
        meta.withConfig { scope -> scope.fragment { stackMode = FragmentConfig.StackMode.AddStack } }
    }
}
