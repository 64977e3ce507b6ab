package deeplink

import android.content.Intent
import android.net.Uri

/**
 * Reads a dynamic link on the launch intent: an http(s) link that carries its target deep link in the
 * query parameter "link". The intent is pointed at that target and flagged as coming from a dynamic link.
 */
class DynamicLinkParser {
    fun parse(intent: Intent): Boolean {
        val data = intent.data ?: return false
        if (data.scheme != "http" && data.scheme != "https") return false
        val link = data.getQueryParameter("link") ?: return false
        intent.data = Uri.parse(link)
        intent.putExtra(FROM_FDL, true)
        return true
    }

    companion object {
        const val FROM_FDL = "com.torlanix.welcomepageactivity.from.fdl"
    }
}
