package app.navigation

/** What a page shares. */
object ShareInfo {
    /** A page that can be shared by link: its title and the link that opens it. */
    class ShareableLink(val title: String?, private val link: String) {
        fun createLink(): String = link
    }
}
