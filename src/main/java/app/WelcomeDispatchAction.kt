package app

import android.content.Intent
import com.torlanix.WelcomePageActivity

/**
 * The welcome screen's actions: with the launch intent, a launcher start of an app that already runs
 * closes this extra welcome page; with the activity, navigation starts.
 */
class WelcomeDispatchAction private constructor(
    private val launchIntent: Intent?,
    private val activity: WelcomePageActivity?
) {
    constructor(intent: Intent) : this(intent, null)
    constructor(activity: WelcomePageActivity) : this(null, activity)

    fun perform(host: WelcomePageActivity) {
        if (activity != null) {
            activity.startNavigation()
        } else if (launchIntent != null && !host.isTaskRoot &&
            launchIntent.action == Intent.ACTION_MAIN && launchIntent.hasCategory(Intent.CATEGORY_LAUNCHER)
        ) {
            host.finish()
        }
    }
}
