/*
 * Pairs a title with the SkuOption entries grouped under it.
 */
package sh

data class SkuGroup(
    val title: String,
    val options: List<SkuOption>
)
