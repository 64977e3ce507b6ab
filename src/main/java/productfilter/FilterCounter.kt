/*
 * A fun interface, so a lambda can supply count.
 */
package productfilter

fun interface FilterCounter {
    fun count(): Int
}
