/*
 * Carries image pages, a height-to-width ratio defaulting to 1.0, and an optional cover.
 */
package product.card.model

import app.ui.image.ImagePage

data class ProductCardImageInfo(
    val imagePages: List<ImagePage>,
    val heightWidthRatio: Double = 1.0,
    val coverInfo: ProductCardImageCover? = null
)
