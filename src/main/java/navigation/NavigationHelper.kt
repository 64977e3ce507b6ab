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
}
