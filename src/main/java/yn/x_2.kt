package yn

object x_2 {
    /** A list copy of [items]. */
    @JvmStatic
    fun <T> d0(items: Iterable<T>): List<T> = items.toList()
}
