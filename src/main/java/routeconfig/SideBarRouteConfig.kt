package routeconfig

import router.WithInfoScope
import routerconfig.FragmentConfig

/** The side bar opens over the page and goes back to it. */
object SideBarRouteConfig : (WithInfoScope) -> Unit {
    override fun invoke(scope: WithInfoScope) = scope.fragment { stackMode = FragmentConfig.StackMode.AddStack }
}
