package datetime

/** A moment as epoch milliseconds. */
data class DateTime(val timestamp: Long)
