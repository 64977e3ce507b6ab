/*
 * Picks whether the main price or the suggested price comes first.
 */
package product.card.model

enum class PriceLayout {
    PriceFirst,
    SuggestPriceFirst
}
