/*
 * Each page is a fresh view from createImageView(), loaded with the URL at its position and added
 * to the container. The returned view is also the page key, which isViewFromObject checks by
 * identity and destroyItem removes.
 */
package imagepager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.image.ImageLoader

/** A pager of pictures by URL; subclasses make the image view. */
abstract class ImagePagerBase(@JvmField val context: Context, private val images: List<String>) : PagerAdapter() {
    /**
     * Called once for each page that is created, so it must return a view without a parent; adding
     * an attached view throws.
     */
    abstract fun createImageView(): ImageView

    override fun getCount() = images.size

    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        createImageView().also {
            ImageLoader.with(context).load(images[position], it)
            container.addView(it)
        }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
}
