package route

import androidx.fragment.app.FragmentActivity

/** A route that opens its page on an activity. */
interface RouteLauncher {
    fun launch(activity: FragmentActivity)
}
