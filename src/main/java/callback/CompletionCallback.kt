/*
 * Single-method Kotlin functional interface, so a lambda can stand in for it.
 */
package callback

fun interface CompletionCallback {
    fun onComplete()
}
