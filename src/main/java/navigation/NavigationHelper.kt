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

    /** Opens a web link from any context; a context that is no activity opens it in a new task. */
    @JvmStatic
    fun openUrl(context: android.content.Context, url: String?, newTask: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url ?: return))
        if (newTask || context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Opens an in-app link through the app's deep-link handling, else as a web link. */
    @JvmStatic
    fun openLink(activity: FragmentActivity, url: String?, newTask: Boolean) {
        val action = (deeplink.DeepLinkRegistry.handler as? router.DeepLinkRouter)?.findActionByUrl(url)
        if (action != null) action.execute(activity) else openUrl(activity, url, newTask)
    }

    /** Back to the home screen, closing the screens above it. */
    @JvmStatic
    fun goToHome(activity: android.app.Activity) {
        activity.startActivity(Intent(activity, com.torlanix.MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }
}
