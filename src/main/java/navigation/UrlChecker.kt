package navigation

import android.net.Uri

object UrlChecker {
    /** Whether [url] is a web link (http or https; with [secureOnly], https alone). */
    @JvmStatic
    fun isUrl(url: String?, secureOnly: Boolean): Boolean {
        val scheme = Uri.parse(url ?: return false).scheme?.lowercase() ?: return false
        return scheme == "https" || (!secureOnly && scheme == "http")
    }
}
