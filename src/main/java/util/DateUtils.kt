package util

import java.util.Calendar

object DateUtils {
    /** A time is expired once its day is over; no time at all counts as expired. */
    @JvmStatic
    fun isExpired(time: Long?, now: Long = System.currentTimeMillis()): Boolean {
        if (time == null) return true
        val startOfToday = Calendar.getInstance().apply {
            timeInMillis = now
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return time < startOfToday.timeInMillis
    }
}
