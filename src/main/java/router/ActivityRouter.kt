package router

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import navigator.FragmentLauncher

/** Opens a fragment on a screen of its own, with [extras] as its arguments. */
class ActivityRouter private constructor(private val fragment: Class<out Fragment>) {
    var extras: Bundle? = null

    fun start(context: Context?) {
        FragmentLauncher.create(fragment).apply { arguments = extras }.start(context ?: return)
    }

    companion object {
        @JvmStatic
        fun to(fragment: Class<out Fragment>) = ActivityRouter(fragment)
    }
}
