package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Sharing through the system share sheet. */
class ShareAction private constructor(private val title: String?, private val link: String?) {

    fun share(activity: Activity?) = share(activity as Context?)

    /** From a context that is no activity, the share sheet opens as a new task. */
    fun share(context: Context?) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, listOfNotNull(title, link).joinToString("\n"))
        val chooser = Intent.createChooser(send, title)
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(chooser)
    }

    class ShareBuilder {
        var title: String? = null
        var link: String? = null

        fun build() = ShareAction(title, link)
    }
}
