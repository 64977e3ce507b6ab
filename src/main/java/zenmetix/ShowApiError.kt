/*
 * Holds a single shouldBackToHome flag as an immutable value.
 */
package zenmetix

data class ShowApiError(
    val shouldBackToHome: Boolean
)
