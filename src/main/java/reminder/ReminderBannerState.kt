package reminder

/** What a store list knows of where the user is. */
open class ReminderBannerState
