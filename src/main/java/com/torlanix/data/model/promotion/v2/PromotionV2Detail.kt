package com.torlanix.data.model.promotion.v2

/** A promotion as the promotion list shows it. */
class PromotionV2Detail(var promotionId: Int = 0, var title: String? = null, var description: String? = null)
