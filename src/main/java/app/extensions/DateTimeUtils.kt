package app.extensions

/** Date checks of the popups and reminders. */
object DateTimeUtils {
    private const val DAY = 24L * 60 * 60 * 1000

    /** Whether a thing last shown at [time] (epoch ms) may show again: never shown, or over a day ago. */
    @JvmStatic
    fun isExpired(time: Long?): Boolean = time == null || System.currentTimeMillis() - time >= DAY
}
