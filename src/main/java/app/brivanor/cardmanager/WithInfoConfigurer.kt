/*
 * Router info-scope configurer that applies the bind-card fragment options; ForgetCardNavigator
 * uses its shared instance.
 */
package app.brivanor.cardmanager

import router.WithInfoScope

internal class WithInfoConfigurer : (WithInfoScope) -> Unit {

    companion object {
        val bindCardConfigurer = WithInfoConfigurer()
    }

    override fun invoke(scope: WithInfoScope) {
        with(scope) {
            fragment(BindCardFragmentConfigurer.instance)
        }
    }
}
