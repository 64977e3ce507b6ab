/*
 * Fills a FrameLayout with images loaded through ImageLoader: one main image, then one view per
 * entry in the data's URL list. Every URL passes through ensureHttps first, and all views share
 * the data's scale type.
 */
package app.ui.image

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import s8.R
import app.image.ImageLoader

class ImageStripView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    fun ensureHttps(url: String): String {
        return if (url.startsWith("https:")) {
            url
        } else {
            "https:$url"
        }
    }

    fun setup(data: ImageStripData) {
        // add main image
        val mainImageView = ImageView(context)
        mainImageView.scaleType = data.scaleType
        ImageLoader
            .with(mainImageView.context)
            .load(ensureHttps(data.imageUrl), mainImageView)
        // FrameLayout stacks children in the order they are added, so strip images draw over the
        // main image; a second setup call appends more views without removing the earlier ones.
        this.addView(mainImageView)
        // add image strip
        for (imageUrl in data.imageUrls) {
            val stripImageView = ImageView(context)
            ImageLoader
                .with(stripImageView.context)
                .loadWithPlaceholder(
                    ensureHttps(imageUrl),
                    stripImageView,
                    R.drawable.bg_transparent,
                    R.drawable.bg_transparent
                )
            stripImageView.scaleType = data.scaleType
            this.addView(stripImageView)
        }
    }
}
