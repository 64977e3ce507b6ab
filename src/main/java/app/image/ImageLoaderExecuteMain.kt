package app.image

import android.graphics.Bitmap
import r.ImageSize

class ImageLoaderExecuteMain(
    private val request: q.ImageRequest,
    private val loader: ChainedImageLoader,
    private val size: ImageSize,
    private val listener: ImageLoadEventListener,
    private val bitmap: Bitmap?
) {
    /**
     * The last argument is true only when a bitmap was given; request is passed twice.
     */
    suspend operator fun invoke() = l.InterceptorChain(
        request,
        loader.steps,
        0,
        request,
        size,
        listener,
        bitmap != null
    ).proceed(request)
}
