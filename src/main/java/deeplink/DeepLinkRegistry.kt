package deeplink

/** The app's deep-link handler, registered at start. */
object DeepLinkRegistry {
    @JvmField
    var handler: DeepLinkHandler? = null
}
