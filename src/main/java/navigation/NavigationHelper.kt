package navigation

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity

object NavigationHelper {
    /** Opens a web link, in a new task when asked. */
    @JvmStatic
    fun openUrl(activity: FragmentActivity, url: String?, newTask: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url ?: return))
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    /** Opens a link; a bare id (no scheme) is a YouTube video id. */
    @JvmStatic
    fun openUrl(activity: android.app.Activity, url: String?) {
        val link = url ?: return
        val uri = Uri.parse(if (Uri.parse(link).scheme == null) "https://www.youtube.com/watch?v=$link" else link)
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /** Opens an in-app link (the app's own scheme) with this app; with [newTask], in a new task. */
    @JvmStatic
    fun navigate(context: android.content.Context, url: String?, newTask: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url ?: return)).setPackage(context.packageName)
        if (newTask || context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            app.log.ErrorLogger.log(e)
        }
    }
}
