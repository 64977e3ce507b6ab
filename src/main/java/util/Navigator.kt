/*
 * Both methods pass their address to NavigationHelper.openUrl; a video opens as a YouTube watch
 * page, its id added as the encoded v query parameter, without a new task.
 */
package util

import android.content.Context
import android.content.Intent
import android.net.Uri
import navigation.NavigationHelper

/** Opens videos and web pages from any context. */
object Navigator {
    @JvmStatic
    fun openVideo(context: Context, videoId: String) =
        NavigationHelper.openUrl(context, Uri.parse("https://www.youtube.com/watch").buildUpon().appendQueryParameter("v", videoId).toString(), false)

    @JvmStatic
    fun openUrl(context: Context, url: String?, newTask: Boolean) = NavigationHelper.openUrl(context, url, newTask)
}
