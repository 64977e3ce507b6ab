package com.torlanix.data.model.promotion.v3

import java.math.BigDecimal

/** A gift rule: reach a piece count or a price and get qty gifts. */
class PromotionEngineDetailGiftRule(
    var promotionTag: String? = null,
    var picUrl: String? = null,
    var qty: Int = 0,
    var reachPiece: Int = 0,
    var reachPrice: BigDecimal? = null,
    var isMultiplePic: Boolean? = null,
)

enum class PromotionEngineTypeEnum { REACH_PIECE, REACH_PRICE }
