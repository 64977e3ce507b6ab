/*
 * Pairs a preview type string with its products, and equality compares both fields.
 */
package preview

data class ShoppingCartPreviewWrapper(
    val previewType: String,
    val productList: List<ShoppingCartProduct>
)
