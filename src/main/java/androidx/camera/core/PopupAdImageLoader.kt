package androidx.camera.core

import android.view.View
import android.widget.ImageView
import app.image.ImageLoader
import app.image.ImageUrlHelper
import com.torlanix.popupad.PopupAd

/** Once the popup is laid out: the ad's picture fills the popup's width, square, and loads. */
class PopupAdImageLoader(private val popupAd: PopupAd, private val view: View, private val imageUrl: String?) : Runnable {
    override fun run() {
        val width = popupAd.binding.container.width
        if (width > 0) view.layoutParams?.let { it.width = width; it.height = width; view.layoutParams = it }
        if (view is ImageView && !imageUrl.isNullOrEmpty()) ImageLoader.with(view.context).load(ImageUrlHelper.toFullUrl(imageUrl), view)
    }
}
