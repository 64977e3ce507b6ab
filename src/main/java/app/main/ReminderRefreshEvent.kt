package app.main

/** The host screen asks its reminders to load again (it came back to the front). */
class ReminderRefreshEvent
