/*
 * Configures the given screen scope to open MemberCardManagerFragment under that tag with the
 * AddStack stack mode.
 */
package app.brivanor.cardmanager

import router.WithInfoScope
import routerconfig.FragmentConfig

object FragmentInfoAction : (WithInfoScope) -> Unit {

    override fun invoke(gaScreen: WithInfoScope) {
        gaScreen.fragment {
            tag = "MemberCardManagerFragment"
            stackMode = FragmentConfig.StackMode.AddStack
        }
    }
}
