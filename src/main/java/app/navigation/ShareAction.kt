package app.navigation

import android.app.Activity
import android.content.Intent

/** Sharing through the system share sheet. */
class ShareAction private constructor(private val title: String?, private val link: String?) {

    fun share(activity: Activity?) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, listOfNotNull(title, link).joinToString("\n"))
        activity?.startActivity(Intent.createChooser(send, title))
    }

    class ShareBuilder {
        var title: String? = null
        var link: String? = null

        fun build() = ShareAction(title, link)
    }
}
