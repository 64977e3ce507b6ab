package app.productcard.data

import app.productcard.binding.ProductCardData

/** Where a list's product cards find what they show. */
interface ProductCardDataSource {
    fun getProduct(productId: Int): ProductCardData?
}
