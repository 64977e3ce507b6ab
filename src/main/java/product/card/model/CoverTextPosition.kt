package product.card.model

/** Where a card image's cover text sits. */
enum class CoverTextPosition { Top, Center, Bottom }
