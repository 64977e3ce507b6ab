package app.productcard.data

import app.productcard.binding.ProductCardData

/** A list's product cards, by sale page id. */
class ProductCardCache : ProductCardDataSource {
    val map = mutableMapOf<Int, ProductCardData>()

    override fun getProduct(productId: Int): ProductCardData? = map[productId]
}
