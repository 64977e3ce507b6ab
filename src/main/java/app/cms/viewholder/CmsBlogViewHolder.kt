/*
 * Binds one CMS blog entry into a recycled row: screen-relative padding, title, optional intro and
 * tag, an optional link row, and a media area. The media area holds either a picture or a video
 * thumbnail. bind first sets the padding from the entry's space info and clears the media
 * container. It then fills the text views, attaches a CmsBlogClickListener to each tappable part,
 * and finally adds one media view to the container. The two listener objects passed into the
 * constructor are read back by CmsBlogClickListener when a tap happens.
 */
package app.cms.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.cms.adapter.CmsAdapter
import app.cms.adapter.CmsBlogImageLoader
import app.cms.data.CmsBlogData
import app.image.ImageLoader
import app.main.ColorRes
import app.main.LayoutIds
import app.main.StringRes2
import app.main.ViewIds
import theme.ThemeManager
import app.util.DeviceInfo
import app.util.TextViewColorUtils
import app.util.VideoUrlParser
import com.torlanix.cms.views.CmsImageView
import com.torlanix.product.secondscreen.ui.YoutubeThumbnailImageView

internal class CmsBlogViewHolder(
    itemView: View,
    val blogClickListener: CmsAdapter.BlogItemListener,
    val youtubeClickListener: CmsAdapter.BlogListener,
) : CmsBaseViewHolder(itemView) {
    val container: FrameLayout = itemView.findViewById(ViewIds.fl_cms_blog)
    /**
     * The image view is inflated once per holder and is not attached. Each bind adds it to the
     * container again, after removeAllViews has detached it.
     */
    val image: CmsImageView = LayoutInflater.from(itemView.context)
        .inflate(LayoutIds.cms_item_view_columns_img, container, false) as CmsImageView
    val titleView: TextView = itemView.findViewById(ViewIds.tv_cms_blog_title)
    val contentView: TextView = itemView.findViewById(ViewIds.tv_cms_blog_content)
    val tagView: TextView = itemView.findViewById(ViewIds.tv_cms_blog_tag)
    val linkView: TextView = itemView.findViewById(ViewIds.tv_cms_blog_link)
    val linkLayout: LinearLayout = itemView.findViewById(ViewIds.ll_cms_blog_link)
    val dividerView: View = itemView.findViewById(ViewIds.cms_blog_line)

    /**
     * The argument must be a CmsBlogData, because the unchecked cast throws on anything else.
     */
    override fun bind(o: Any?) {
        val blogData = o as CmsBlogData
        val cmsSpaceInfo = blogData.spaceInfo
        val isCmsTitleIsTurnOn = blogData.title.isTurnOn
        val itemIdx: Int = blogData.data.itemIndex
        val itemCount = blogData.itemCount

        run {
            // apply space
            CmsSpaceUtil.applySpace(cmsSpaceInfo, itemView)
            // These defaults (10 left and right, 5 top and bottom) are kept unless spacing is
            // "custom" and the matching custom value is set.
            var paddingLeft = DimensionUtils.dpToPx(itemView, 10f, -4)
            var paddingRight = DimensionUtils.dpToPx(itemView, 10f, -4)
            var paddingTop = DimensionUtils.dpToPx(itemView, 5f, -4)
            var paddingBottom = DimensionUtils.dpToPx(itemView, 5f, -4)
            // The "custom" check ignores case, so "Custom" also counts.
            if (cmsSpaceInfo.spacingSetting.equals("custom", true)) {
                val heightPixels: Int = itemView.resources.displayMetrics.heightPixels
                val widthPixels: Int = itemView.resources.displayMetrics.widthPixels
                if (cmsSpaceInfo.paddingBottom != null) {
                    val space: Int = cmsSpaceInfo.paddingBottom!!
                    // Custom bottom padding goes only on the last item of the block. With
                    // itemCount 3, only itemIdx 2 gets it, and items 0 and 1 keep the default.
                    if (itemIdx == itemCount - 1) {
                        paddingBottom = com.google.android.exoplayer2.audio.PercentShare.of(space, heightPixels, 100, -4)
                    }
                }
                if (cmsSpaceInfo.paddingTop != null) {
                    val space: Int = cmsSpaceInfo.paddingTop!!
                    // Custom top padding goes only on the first item, and only when the block
                    // title is off. A shown title leaves item 0 with the default.
                    if (!isCmsTitleIsTurnOn && itemIdx == 0) {
                        paddingTop = com.google.android.exoplayer2.audio.PercentShare.of(space, heightPixels, 100, -4)
                    }
                }
                // Left and right custom padding apply to every item and scale with the screen
                // width, while top and bottom scale with the height.
                if (cmsSpaceInfo.paddingLeft != null) {
                    val space: Int = cmsSpaceInfo.paddingLeft!!
                    paddingLeft = PaddingCalculatorWithOffset.calculate(space, widthPixels, 100, -4)
                }
                if (cmsSpaceInfo.paddingRight != null) {
                    val space: Int = cmsSpaceInfo.paddingRight!!
                    paddingRight = PaddingCalculatorWithOffset.calculate(space, widthPixels, 100, -4)
                }
            }
            itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }

        // Clearing the container is required on a recycled holder. Without it, old media views
        // would pile up, and adding the image view while it still has a parent throws
        // IllegalStateException.
        container.removeAllViews()

        val blogImageLoader = CmsBlogImageLoader()

        // title
        val title = blogData.data.articleTitle
        // Only a null title falls back to the default text. An empty title is shown as it is.
        titleView.text = if (title != null) {
            title
        } else {
            itemView.context.getString(StringRes2.cms_blog_default_article_title)
        }

        // content
        if (blogData.data.isEnableArticleIntro) {
            contentView.visibility = View.VISIBLE
            if (blogData.data.articleIntro != null) {
                contentView.text = blogData.data.articleIntro
            } else {
                contentView.text = itemView.context.getString(StringRes2.cms_blog_default_article_intro)
            }
        } else {
            contentView.visibility = View.GONE
        }

        /**
         * 文章標籤
         */
        if (blogData.data.isEnableTag) {
            tagView.visibility = View.VISIBLE
            ThemeManager.getInstance().applyTextStyle(tagView)
            // Unlike the title, the tag falls back to the default when it is empty as well as when
            // it is null.
            if (blogData.data.tagText != null && blogData.data.tagText.length > 0) {
                tagView.text = blogData.data.tagText
            } else {
                tagView.text = itemView.context.getString(StringRes2.cms_blog_default_tag)
            }
        } else {
            tagView.visibility = View.GONE
        }

        /**
         * 連結樓層
         */
        if (blogData.data.linkUrl == null) {
            linkLayout.visibility = View.GONE
            dividerView.visibility = View.GONE
        } else {
            val appearanceConfig = ThemeManager.getInstance()
            linkView.setTextColor(appearanceConfig.getThemeColor(itemView.context.resources.getColor(ColorRes.cms_color_regularBlue)))
            TextViewColorUtils.setColor(
                linkView,
                ThemeManager.getInstance()
                    .getThemeColor(itemView.context.resources.getColor(ColorRes.cms_color_regularBlue)),
            )
            linkLayout.visibility = View.VISIBLE
            dividerView.visibility = View.VISIBLE
        }

        // The type codes match the branches in CmsBlogClickListener. Codes 0 to 3 open the
        // article, and the video view below gets code 4.
        titleView.setOnClickListener(CmsBlogClickListener(this, blogData, 0))
        contentView.setOnClickListener(CmsBlogClickListener(this, blogData, 1))
        linkLayout.setOnClickListener(CmsBlogClickListener(this, blogData, 2))
        image.setOnClickListener(CmsBlogClickListener(this, blogData, 3))

        // img
        if (blogData.data.mediaType == "picture" && blogData.data.imageInfo != null) {
            // A known mobile height makes the view use the real width and height. A height of 0
            // falls back to the fixed percentage 0.57.
            if (blogData.data.imageInfo.mobileImageInfo.height != 0) {
                image.setPicWidth(blogData.data.imageInfo.mobileImageInfo.width)
                image.setPicHeight(blogData.data.imageInfo.mobileImageInfo.height)
                image.setPercentage(null)
            } else {
                image.setPercentage(0.57)
            }

            blogImageLoader.loadImage(
                itemView.context,
                image,
                blogData.data.imageInfo.imageUrlMobile,
                ImageView.ScaleType.FIT_XY,
                false,
            )
            container.addView(image)
        } else if (blogData.data.mediaType == "video" && blogData.data.videoInfo != null) {
            val youtubeView = LayoutInflater.from(itemView.context)
                .inflate(LayoutIds.cms_blog_youtube_view, container, false)
            val youtubeIcon = youtubeView.findViewById<ImageView>(ViewIds.cms_blog_youtube_icon)
            val youtubeImage =
                youtubeView.findViewById<View>(
                    ViewIds.cms_blog_youtube_img,
                ) as YoutubeThumbnailImageView

            // The play icon follows the same video-disabled flag that makes a tap on this view do
            // nothing.
            if (DeviceInfo.instance.isVideoDisabled()) {
                youtubeIcon.visibility = View.GONE
            } else {
                youtubeIcon.visibility = View.VISIBLE
            }
            val videoUrl: String? = blogData.data.videoInfo.videoUrl
            var thumbnailUrl: String? = ""
            if (videoUrl != null) {
                thumbnailUrl = VideoUrlParser(videoUrl).getThumbnailUrl()
            }
            // The thumbnail load is skipped only when the parser returns null.
            if (thumbnailUrl != null) {
                ImageLoader.get(itemView.context).load(thumbnailUrl, youtubeImage)
            }
            youtubeView.setOnClickListener(CmsBlogClickListener(this, blogData, 4))
            container.addView(youtubeView)
        } else {
            // The fallback still adds the image view, with no URL and CENTER scaling, so the code
            // 3 listener set above stays reachable.
            image.setPercentage(0.57)
            blogImageLoader.loadImage(itemView.context, image, null, ImageView.ScaleType.CENTER, false)
            container.addView(image)
        }
    }
}
