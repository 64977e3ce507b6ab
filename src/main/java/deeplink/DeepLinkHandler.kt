package deeplink

/** Finds what a deep link does. */
interface DeepLinkHandler
