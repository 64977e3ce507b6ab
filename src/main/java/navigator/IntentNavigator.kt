package navigator

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import app.log.ErrorLogger

/** Starts an intent built for one of the app's own pages. */
class IntentNavigator(private val intent: Intent) {
    fun launch(context: Context) {
        intent.setPackage(context.packageName)
        context.packageManager.resolveActivity(intent, 0)?.activityInfo?.let { intent.setClassName(it.packageName, it.name) }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ErrorLogger.log(e)
        }
    }

    companion object {
        /** The app's page links: the app's scheme, then the page's path. */
        @JvmField
        val schemeFormat = "torlanix://%s"
    }
}
