/*
 * Handles taps on the parts of a CMS blog item that CmsBlogViewHolder binds, choosing the action
 * from the type code set there. Codes 0 to 3 (title, intro, link row, image) hand the blog data to
 * the holder's item listener. Any other code is the video view: it logs a video click event,
 * extracts the video id from the URL and opens it.
 */
package app.cms.viewholder

import android.app.Activity
import android.util.Log
import android.view.View
import app.analytics.CmsEventSender
import app.cms.adapter.CmsAdapter
import app.cms.data.CmsBlogData
import app.main.StringRes2
import navigation.NavigationHelper
import app.util.DeviceInfo
import text.StringUtils
import app.util.VideoUrlParser

internal class CmsBlogClickListener(
    private val blogHolder: CmsBlogViewHolder,
    private val blogData: CmsBlogData,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            // Codes 0 through 3 all lead to the same onBlogClick call. Only the video view, bound
            // with code 4, reaches the else branch.
            0, 1 -> blogHolder.blogClickListener.onBlogClick(blogData)
            2 -> blogHolder.blogClickListener.onBlogClick(blogData)
            3 -> blogHolder.blogClickListener.onBlogClick(blogData)
            else -> {
                // When video is disabled a video tap does nothing at all, and the holder hides the
                // play icon in the same case.
                if (!DeviceInfo.instance.isVideoDisabled()) {
                    val youtubeHandler = blogHolder.youtubeClickListener
                    val adapter = youtubeHandler.adapter
                    val cmsEventSender = CmsEventSender.getInstance()
                    cmsEventSender.sendYoutubeClickData(
                        adapter.context.getString(StringRes2.fa_cms_blog001_video),
                        null,
                        blogData.title.title ?: "",
                        adapter.pageTitle,
                        null,
                        blogData.data.videoInfo.videoUrl,
                    )
                    val videoUrl = blogData.data.videoInfo.videoUrl
                    var youtubeId: String? = ""
                    if (videoUrl != null) {
                        youtubeId = VideoUrlParser(videoUrl).getVideoId()
                    }
                    // A missing URL or an id that cannot be parsed is only logged. Otherwise the
                    // id is opened, which needs the adapter's context to be an Activity.
                    if (StringUtils.isEmpty(youtubeId)) {
                        Log.e("CmsAdapter", "Youtube Id is NULL")
                    } else {
                        NavigationHelper.openUrl(adapter.context as Activity, youtubeId)
                    }
                }
            }
        }
    }
}
