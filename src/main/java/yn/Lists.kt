package yn

object Lists {
    /** A list copy of [items]. */
    @JvmStatic
    fun <T> copyOf(items: Iterable<T>): List<T> = items.toList()
}
