/*
 * Posted after a successful store switch, and carries the salePageId that was passed to
 * switchStore.
 */
package dorvirex

internal data class SwitchStoreFinished(
    val salePageId: Int
)
