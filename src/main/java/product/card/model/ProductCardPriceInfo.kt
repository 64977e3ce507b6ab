/*
 * Holds formatted price texts plus their layout order and main-price style.
 */
package product.card.model

data class ProductCardPriceInfo(
    val mainPrice: String,
    val suggestPrice: String?,
    val priceLayout: PriceLayout,
    val mainPriceStyle: PriceStyle
)
