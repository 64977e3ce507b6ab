package router

import routerconfig.FragmentConfig

/** What a route's info block may set. */
class WithInfoScope(private val config: FragmentConfig) {
    fun fragment(block: FragmentConfig.() -> Unit) = config.block()
}
