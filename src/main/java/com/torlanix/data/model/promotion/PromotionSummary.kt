package com.torlanix.data.model.promotion

/** A promotion as lists and tabs show it. */
class PromotionSummary(
    var promotionId: Int = 0,
    var title: String? = null,
    var description: String? = null,
    var salePageIds: List<Int> = emptyList(),
)
