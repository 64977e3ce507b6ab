package app.image

import android.graphics.Bitmap
import app.image.ChainedImageLoader
import app.image.ImageLoadEventListener
import r.ImageSize

class ImageLoaderExecuteMain(
    private val context: q.ImageRequest,
    private val loader: ChainedImageLoader,
    private val options: ImageSize,
    private val listener: ImageLoadEventListener,
    private val bitmap: Bitmap?
) {
    /**
     * The last argument is true only when a bitmap was given; context is passed twice.
     */
    suspend operator fun invoke() = l.InterceptorChain(
        context,
        loader.steps,
        0,
        context,
        options,
        listener,
        bitmap != null
    ).proceed(context)
}
