package verifycode

import router.WithInfoScope
import routerconfig.FragmentConfig

/** Opens the forgotten-card bind screen on the back stack. */
object BindCardRouteConfig : (WithInfoScope) -> Unit {
    override fun invoke(scope: WithInfoScope) = scope.fragment {
        tag = "ForgottenMemberCardBindFragment"
        stackMode = FragmentConfig.StackMode.AddStack
    }
}
