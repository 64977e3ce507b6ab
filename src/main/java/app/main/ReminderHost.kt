package app.main

/** A screen that shows reminders (coupon and order reminders) above its content. */
interface ReminderHost {
    fun hideReminder()

    /** Events that make the reminders load again. */
    fun getReminderLiveData(): androidx.lifecycle.LiveData<*>? = null

    /** Forgets what the host knew of the reminder before a new state. */
    fun clearHostState() {}

    /** Queues the host's popup of this type. */
    fun showPopup(type: com.torlanix.PopupQueueManager.PopupType) {}
}
