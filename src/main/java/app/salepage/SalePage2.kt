package app.salepage

/** A category page's picture entry. */
class SalePage2(val isDynamicPic: Boolean = false, val picUrl: String? = null)
