package promotion

/** How a promotion's sale pages are ordered. */
enum class PromotionSortType { Newest, Price, Sales }
