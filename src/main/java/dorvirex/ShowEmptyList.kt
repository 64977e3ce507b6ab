/*
 * Empty-list state, where isBusy is true only when the repo answered Busy.
 */
package dorvirex

internal data class ShowEmptyList(
    val isBusy: Boolean = false
)
