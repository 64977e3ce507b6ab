package app.web.receiver

interface ReceiverRegistry {
    val receivers: MutableList<MessageReceiver<*>>

    /** Hands a message to the receivers of its name; false when none takes it. */
    fun dispatch(name: String, payload: String): Boolean
}
