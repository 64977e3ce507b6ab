/*
 * A promotion engine reply carrying one promotion summary, code and message.
 */
package com.torlanix.data.model.promotion.v3

import com.torlanix.data.model.promotion.PromotionSummary

class PromotionEngineDetail(
    var returnCode: String? = null,
    var message: String? = null,
    var data: PromotionSummary? = null,
)
