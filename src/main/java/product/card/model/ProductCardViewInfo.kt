/*
 * Collects everything a product card needs: name, price, image, favorite state and add-to-cart
 * visibility.
 */
package product.card.model

data class ProductCardViewInfo(
    val name: String,
    val priceInfo: ProductCardPriceInfo,
    val image: ProductCardImageInfo,
    val favoriteButtonStatus: FavoriteButtonStatus,
    val isShowAddToCart: Boolean
)
