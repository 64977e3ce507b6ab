package app.telrinex.reminder

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.torlanix.px.telrinex.TelriNexReminderController

/** Observes one of the reminder's values with the observer of its type, and hands back the reminder's data to chain the next. */
object TelriNexObserverBinder {
    @JvmStatic
    fun observe(controller: TelriNexReminderController, type: Int, data: LiveData<*>, owner: LifecycleOwner): ReminderData {
        @Suppress("UNCHECKED_CAST")
        (data as LiveData<Any>).observe(owner, TelriNexObserver(controller, type))
        return controller.viewModel.reminderData()
    }
}
