package app.image

/** Image addresses as the backend gives them ("//host/path") made whole. */
object ImageUrlHelper {
    fun toFullUrl(url: String?): String = when {
        url.isNullOrEmpty() -> ""
        url.startsWith("//") -> "https:$url"
        else -> url
    }
}
