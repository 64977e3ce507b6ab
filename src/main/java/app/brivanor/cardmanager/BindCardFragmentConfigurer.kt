/*
 * Sets the router fragment options for the bind-card flow: a fixed tag and the add-to-stack mode,
 * through one shared instance.
 */
package app.brivanor.cardmanager

import routerconfig.FragmentConfig

internal class BindCardFragmentConfigurer : (FragmentConfig) -> Unit {

    companion object {
        val instance = BindCardFragmentConfigurer()
    }

    override fun invoke(config: FragmentConfig) {
        with(config) {
            tag = "MemberBindCardFragment"
            stackMode = FragmentConfig.StackMode.AddStack
        }
    }
}
