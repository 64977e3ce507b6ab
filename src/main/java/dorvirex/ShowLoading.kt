/*
 * Loading-indicator state, set true when a request starts and false when it ends.
 */
package dorvirex

internal data class ShowLoading(
    val shouldShow: Boolean = true
)
