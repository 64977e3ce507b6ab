package app.ui.image

/** One picture of an image pager. */
data class ImagePage(val url: String)
