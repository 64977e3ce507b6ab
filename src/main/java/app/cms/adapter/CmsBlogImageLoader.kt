package app.cms.adapter

import android.content.Context
import android.widget.ImageView
import app.image.ImageLoader
import app.main.DrawableRes2

/** Loads a blog article's picture; a missing one shows the no-data image. */
class CmsBlogImageLoader {
    fun loadImage(context: Context, view: ImageView, url: String?, scaleType: ImageView.ScaleType, circle: Boolean) {
        view.scaleType = scaleType
        ImageLoader.with(context).loadImage(url, view, DrawableRes2.bg_default, DrawableRes2.ic_cms_nodata)
    }
}
