package com.torlanix.nineyirouter

import android.content.Context
import androidx.fragment.app.Fragment
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.web.WebFragment

/** Opens screens by route name: each route names a fragment class. init(context) must run first. */
class NyRouter {
    companion object {
        @JvmStatic
        var isInit = false

        @JvmStatic
        var instance: NyRouter? = null

        private val routes = mutableMapOf<String, Class<out Fragment>>(
            WebActivityArgs.ROUTE to WebFragment::class.java,
        )

        @JvmStatic
        fun init(context: Context) {
            isInit = true
        }

        @JvmStatic
        fun register(route: String, target: Class<out Fragment>) {
            routes[route] = target
        }

        internal fun target(route: String) = routes[route]
    }

    fun build(route: String) = RouteMeta(route)
}
