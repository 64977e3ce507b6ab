/*
 * A top-bar section view whose image view fills the bar's height. On setup it loads the section's
 * data into that image view as an image address.
 */
package app.customui.view

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import app.customview.SectionView
import app.image.ImageLoader
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

/** A top-bar section that shows a configured image. */
class TopBarImageView(context: Context) : FrameLayout(context), SectionView {
    val imageView = ImageView(context).also { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)) }

    override fun setup(sectionWrapper: CustomUISectionWrapper<*>) {
        // Data that is not a String reaches the loader as null instead of failing the cast.
        ImageLoader.with(context).load(sectionWrapper.data as? String, imageView)
    }
}
