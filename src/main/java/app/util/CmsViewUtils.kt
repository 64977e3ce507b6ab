package app.util

import android.net.Uri
import android.view.View
import android.widget.TextView

/** Finds a child view on first use. */
object ViewFinder {
    @JvmStatic
    fun find(root: View, id: Int): Lazy<View?> = lazy { root.findViewById<View>(id) }
}

object TextViewColorUtils {
    @JvmStatic
    fun setColor(textView: TextView, color: Int) {
        textView.setTextColor(color)
        textView.compoundDrawables.forEach { it?.setTint(color) }
    }
}

/** Reads a YouTube link: its video id and thumbnail picture. */
class VideoUrlParser(private val url: String) {
    fun getVideoId(): String? {
        val uri = Uri.parse(url)
        return when {
            uri.host?.endsWith("youtu.be") == true -> uri.lastPathSegment
            uri.getQueryParameter("v") != null -> uri.getQueryParameter("v")
            uri.pathSegments.size >= 2 && uri.pathSegments[0] == "embed" -> uri.pathSegments[1]
            else -> null
        }
    }

    fun getThumbnailUrl(): String? = getVideoId()?.let { "https://img.youtube.com/vi/$it/hqdefault.jpg" }
}

/** Settings of this device that the screens honour. */
class DeviceInfo private constructor() {
    /** Video plays only where the member has not turned it off. */
    fun isVideoDisabled(): Boolean =
        app.main.AppContextHolder.context.getSharedPreferences("com.torlanix.device", android.content.Context.MODE_PRIVATE)
            .getBoolean("videoDisabled", false)

    companion object {
        @JvmStatic
        val instance = DeviceInfo()
    }
}

/** The string, or "" for null. */
fun String?.nullToEmpty(): String = this ?: ""
