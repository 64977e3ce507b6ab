package app.extensions

/** Date checks of the popups and reminders. */
object DateTimeUtils {
    private const val DAY = 24L * 60 * 60 * 1000

    /** Whether a thing last shown at [time] (epoch ms) may show again: never shown, or over a day ago. */
    @JvmStatic
    fun isExpired(time: Long?): Boolean = time == null || System.currentTimeMillis() - time >= DAY

    /** Whether the time (epoch ms) lies within the next given days. */
    @JvmStatic
    fun isWithinDays(time: Long, days: Int): Boolean = time - System.currentTimeMillis() in 0..days * DAY

    @JvmStatic
    fun defaultPattern(): String = "yyyy/MM/dd"

    @JvmStatic
    fun format(time: Long, pattern: String, zone: java.util.TimeZone): String =
        java.text.SimpleDateFormat(pattern, java.util.Locale.US).apply { timeZone = zone }.format(java.util.Date(time))
}
