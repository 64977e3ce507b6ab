package app.telrinex.reminder

/** The reminder's message line: shown or folded, and whether tapping it opens customer service. */
data class ReminderBannerState(val isMessageVisible: Boolean, val message: String, val hasClickAction: Boolean)
