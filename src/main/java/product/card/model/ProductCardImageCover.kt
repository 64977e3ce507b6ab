/*
 * Describes the text overlay on a product image, with its position and background.
 */
package product.card.model

data class ProductCardImageCover(
    val coverText: String,
    val covetTextPosition: CoverTextPosition,
    val isWhiteBackground: Boolean
)
