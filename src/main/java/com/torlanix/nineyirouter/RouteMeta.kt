package com.torlanix.nineyirouter

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import app.router.ContainerConfig
import router.WithInfoScope
import routerconfig.FragmentConfig

/** One navigation request: the route, the container it opens in and how the back stack is kept. */
class RouteMeta(val route: String) {
    var arguments: android.os.Bundle? = null
    private var containerId = android.R.id.content
    private val fragmentConfig = FragmentConfig()

    fun withConfig(config: ContainerConfig) = apply { containerId = config.containerId }

    fun withConfig(block: (WithInfoScope) -> Unit) = apply { block(WithInfoScope(fragmentConfig)) }

    fun configure(block: (WithInfoScope) -> Unit) = withConfig(block)

    /** A route NyRouter doesn't hold goes to the app's named routes; one neither holds is ignored. */
    fun navigate(context: Context?, callback: Any?) {
        val target = NyRouter.target(route, arguments) ?: run {
            context?.let { router.Router.open(it, router.Route(route, arguments ?: android.os.Bundle())) }
            return
        }
        var base = context
        while (base !is FragmentActivity && base is ContextWrapper) base = base.baseContext
        val activity = base as? FragmentActivity ?: return
        val fragment = target.getDeclaredConstructor().newInstance().also { it.arguments = arguments }
        val transaction = activity.supportFragmentManager.beginTransaction().replace(containerId, fragment, fragmentConfig.tag)
        if (fragmentConfig.stackMode == FragmentConfig.StackMode.AddStack) transaction.addToBackStack(fragmentConfig.tag)
        transaction.commit()
    }
}
