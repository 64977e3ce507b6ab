package preview

/**
 * A cart product: its sale page id, its optional title and its quantity.
 */
data class ShoppingCartProduct(val salePageId: Int, val title: String?, val qty: Int)
