package app.util

import android.content.Context
import app.image.ImageLoader

/** The app's product images, loaded and kept for a context's lifetime. */
class ImageCache(val context: Context) {
    val loader: ImageLoader get() = ImageLoader.with(context)
}

val Context.imageCache: ImageCache get() = ImageCache(this)
