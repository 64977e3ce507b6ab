/*
 * Marks a price as shown normally or in its sold-out style.
 */
package product.card.model

enum class PriceStyle {
    Normal,
    SoldOut
}
