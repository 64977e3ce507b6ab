package app.image

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.net.URL
import java.util.concurrent.Executors

/** Loads images from URLs into image views, off the main thread, with placeholder and error images. */
class ImageLoader private constructor() {

    fun load(url: String?, view: ImageView) = loadImage(url, view, 0, 0)

    fun load(url: String?, view: ImageView, placeholder: Int, error: Int) = loadImage(url, view, placeholder, error)

    fun loadImage(url: String?, view: ImageView, placeholder: Int, error: Int) {
        if (placeholder != 0) view.setImageResource(placeholder)
        view.tag = url
        if (url.isNullOrEmpty()) {
            if (error != 0) view.setImageResource(error)
            return
        }
        EXECUTOR.execute {
            val bitmap = try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            MAIN.post {
                if (view.tag != url) return@post
                if (bitmap != null) view.setImageBitmap(bitmap) else if (error != 0) view.setImageResource(error)
            }
        }
    }

    companion object {
        private val INSTANCE = ImageLoader()
        private val EXECUTOR = Executors.newFixedThreadPool(2)
        private val MAIN = Handler(Looper.getMainLooper())

        @JvmStatic
        fun get(context: Context): ImageLoader = INSTANCE

        @JvmStatic
        fun with(context: Context): ImageLoader = INSTANCE
    }
}
