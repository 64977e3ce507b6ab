package q

/** An image request for [data]. */
class ImageRequest(val data: Any?)
