package verifycode

/** An error to show; shouldNavigate leaves the screen once it is read. */
data class ReminderBannerState(val message: String? = null, val shouldNavigate: Boolean = false)
