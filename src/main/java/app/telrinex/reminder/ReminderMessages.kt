package app.telrinex.reminder

/** The reminder's link under the progress (title, link text and where it goes). */
class ReminderMessages {
    data class ReminderMessage(val title: String, val linkText: String, val linkUrl: String)
}
