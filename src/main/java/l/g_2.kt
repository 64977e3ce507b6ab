package l

/** Runs an image request through the loader's steps, from [index] on. */
class g_2(
    private val initialRequest: q.ImageRequest,
    private val interceptors: List<suspend (g_2) -> Any?>,
    private val index: Int,
    val request: q.ImageRequest,
    val size: r.ImageSize,
    private val listener: app.image.ImageLoadEventListener,
    val isPlaceholderCached: Boolean
) {
    /** Hands [request] to the next step; past the last step the request itself is the result. */
    suspend fun b(request: q.ImageRequest): Any? {
        if (index >= interceptors.size) return request
        return interceptors[index](g_2(initialRequest, interceptors, index + 1, request, size, listener, isPlaceholderCached))
    }
}
