/*
 * Holds an optional message, null by default, and a go-back flag, false by default.
 */
package app.brivanor.cardmanager

data class ShowErrorMessage(
    val message: String? = null,
    val shouldGoBack: Boolean = false
)
