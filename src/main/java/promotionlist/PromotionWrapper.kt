package promotionlist

/** A promotion row of the promotion list, by its id. */
class PromotionWrapper(val promotionId: Int, val title: String)
