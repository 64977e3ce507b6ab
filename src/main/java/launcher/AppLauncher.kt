package launcher

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens this app's page in the app store, when a store app is there. */
object AppLauncher {
    @JvmStatic
    fun open(context: Context?) {
        context ?: return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
        } catch (e: ActivityNotFoundException) {
            app.log.ErrorLogger.log(e)
        }
    }
}
