package layoutlink

/** The installed resolver of layout-template links, if any. */
object LayoutLinkProviders {
    @JvmStatic
    var provider: Any? = null
}
