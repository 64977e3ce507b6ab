package app.web.url

/** Takes over loading a URL in the web page; true when it did. */
fun interface UrlOverrider {
    fun override(url: String): Boolean
}
