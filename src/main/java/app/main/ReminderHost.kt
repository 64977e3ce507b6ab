package app.main

/** A screen that shows reminders (coupon and order reminders) above its content. */
interface ReminderHost {
    fun hideReminder()
}
