package com.torlanix.data.model.promotion.discount

/** A shop promotion as the member zone lists it. */
class PromotionDiscountItem(
    val promotionId: Int,
    val title: String?,
    val isPromotionEngine: Boolean,
    val isStoreOnlyPromotion: Boolean,
)
