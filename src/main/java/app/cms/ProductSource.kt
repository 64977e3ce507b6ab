package app.cms

/** Where a product card's data came from. */
enum class ProductSource { BACK_IN_STOCK_ALERT }
