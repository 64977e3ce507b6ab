package com.torlanix.base.router.args

import android.os.Bundle

/** Opens [route]'s page, with its [args], on the in-app web screen. */
class WebActivityArgs @JvmOverloads constructor(val route: String, val args: Bundle? = null) {
    fun toBundle() = Bundle().apply {
        putString(KEY_ROUTE, route)
        putBundle(KEY_ARGS, args)
    }

    companion object {
        const val ROUTE = "com.torlanix.base.router.args.WebActivity"
        const val KEY_ROUTE = "route"
        const val KEY_ARGS = "args"
    }
}
