package l

/** Runs an image request through the loader's steps, from [index] on. */
class InterceptorChain(
    private val initialRequest: q.ImageRequest,
    private val interceptors: List<suspend (InterceptorChain) -> Any?>,
    private val index: Int,
    val request: q.ImageRequest,
    val size: r.ImageSize,
    private val listener: app.image.ImageLoadEventListener,
    val isPlaceholderCached: Boolean
) {
    /** Hands [request] to the next step; past the last step the request itself is the result. */
    suspend fun proceed(request: q.ImageRequest): Any? {
        if (index >= interceptors.size) return request
        return interceptors[index](InterceptorChain(initialRequest, interceptors, index + 1, request, size, listener, isPlaceholderCached))
    }
}
