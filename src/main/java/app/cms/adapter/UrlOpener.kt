package app.cms.adapter

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity

/** Opens a web link in the browser. */
object UrlOpener {
    @JvmStatic
    fun open(activity: FragmentActivity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
