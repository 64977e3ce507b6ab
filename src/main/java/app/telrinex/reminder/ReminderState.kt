package app.telrinex.reminder

import com.torlanix.px.telrinex.ReminderAction

/** The reminder's state for an order: how it shows, and whether it stays when the host would hide it. */
data class ReminderState(val action: ReminderAction, val keepVisible: Boolean)
