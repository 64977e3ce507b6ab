package app.productcard.pricehint

import router.WithInfoScope
import routerconfig.FragmentConfig

/** The cart opened from the bar goes on the back stack over the screen under it. */
object DefaultRouteFlags {
    val instance: (WithInfoScope) -> Unit = { scope -> scope.fragment { stackMode = FragmentConfig.StackMode.AddStack } }
}
