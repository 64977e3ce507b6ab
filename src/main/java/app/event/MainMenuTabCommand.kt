package app.event

import de.greenrobot.event.EventBus

/** Commands to the main menu tabs, sent on the event bus; cast_product_update: the cart changed. */
enum class MainMenuTabCommand {
    cast_product_update;

    fun send(data: Any?) {
        EventBus.getDefault().post(this)
    }
}
