package verifycode

/** The verify code went out by SMS. */
class ReminderState
