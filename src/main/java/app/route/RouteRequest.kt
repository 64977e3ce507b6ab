package app.route

import android.content.Context
import androidx.fragment.app.Fragment
import navigator.FragmentLauncher

/** A screen to open: a fragment on a screen of its own, or an in-app link. */
class RouteRequest private constructor(private val open: (Context) -> Unit) {
    fun navigate(context: Context) = open(context)

    companion object {
        @JvmStatic
        fun of(fragment: Class<out Fragment>) = RouteRequest { FragmentLauncher.create(fragment).start(it) }

        @JvmStatic
        fun link(url: String?) = RouteRequest { navigation.NavigationHelper.navigate(it, url, false) }
    }
}
