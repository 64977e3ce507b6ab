package provide

/** Gives a value on each call. */
fun interface ValueProvider<T> {
    fun get(): T
}
