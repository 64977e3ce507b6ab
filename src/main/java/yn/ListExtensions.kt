package yn

/** The list without its null elements. */
fun <T : Any> List<T?>.d0(): List<T> = filterNotNull()
