package app.web.registry

import app.web.bridge.BridgeState
import app.web.receiver.MessageReceiver
import app.web.receiver.ReceiverRegistry

class DefaultReceiverRegistry(private val state: BridgeState) : ReceiverRegistry {
    override val receivers: MutableList<MessageReceiver<*>> = mutableListOf()

    override fun dispatch(name: String, payload: String): Boolean {
        state.messages[name] = payload
        val matching = receivers.filter { it.name == name }
        matching.forEach { it.receive(payload) }
        return matching.isNotEmpty()
    }
}
