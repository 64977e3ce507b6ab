package navigator

import android.content.Context
import android.content.Intent

/** An intent to one of the app's pages by its scheme ([URL_FORMAT] makes the link of a scheme). */
class NavigatorIntent(private val intent: Intent) {
    fun start(context: Context) {
        context.startActivity(intent.setPackage(context.packageName))
    }

    companion object {
        const val URL_FORMAT = "%s://"
    }
}
