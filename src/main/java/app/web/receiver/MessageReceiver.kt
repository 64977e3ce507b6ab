package app.web.receiver

/** Handles the page's messages of one name: the payload is parsed, then handed to the action. */
class MessageReceiver<T>(val name: String, private val parse: (String) -> T, private val action: (T) -> Unit) {
    fun receive(payload: String) = action(parse(payload))
}
