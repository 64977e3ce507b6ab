package com.torlanix.data.model.promotion

import com.torlanix.data.model.promotion.v3.PromotionEngineDetailGiftRule
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum

/** A promotion as lists and tabs show it; the detail adds its kind, gift rules, tag groups and free gifts. */
class PromotionSummary(
    var promotionId: Int = 0,
    var title: String? = null,
    var description: String? = null,
    var salePageIds: List<Int> = emptyList(),
    var type: PromotionEngineTypeEnum? = null,
    var giftRules: List<PromotionEngineDetailGiftRule>? = null,
    var groups: List<PromotionEngineGroup>? = null,
    var freeGifts: ArrayList<FreeGift>? = null,
)
