package wo

/** A declaration: b() is the one that contains it. */
interface g_2 {
    fun b(): g_2?
}
