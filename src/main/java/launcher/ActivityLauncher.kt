/*
 * Starts one activity class with a fixed extras bundle, from any kind of context.
 */
package launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/** Starts a screen with its extras. */
class ActivityLauncher(private val activity: Class<out Activity>, private val extras: Bundle) {
    fun launch(context: Context) {
        val intent = Intent(context, activity).putExtras(extras)
        // A context that is not an activity has no task, so the activity starts in a new one.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
