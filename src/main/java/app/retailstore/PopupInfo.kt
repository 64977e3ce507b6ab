package app.retailstore

/** The retail-store page's popup: whether it is on, its title and message. */
data class PopupInfo(val enabled: Boolean = false, val title: String? = null, val message: String? = null)
