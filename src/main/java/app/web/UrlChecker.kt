package app.web

import android.net.Uri

object UrlChecker {
    /** A web link: http or https with a host (with [strict], https only). */
    @JvmStatic
    fun isValid(url: String?, strict: Boolean): Boolean {
        val uri = Uri.parse(url ?: return false)
        val scheme = uri.scheme ?: return false
        return !uri.host.isNullOrEmpty() && (scheme == "https" || (!strict && scheme == "http"))
    }
}
