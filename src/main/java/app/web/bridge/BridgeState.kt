package app.web.bridge

/** The last payload the page sent under each message name. */
class BridgeState {
    val messages = mutableMapOf<String, String>()
}
