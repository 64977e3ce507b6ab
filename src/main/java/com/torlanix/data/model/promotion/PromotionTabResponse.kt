/*
 * Promotion tab reply with return code, message and a nullable summary list.
 */
package com.torlanix.data.model.promotion

class PromotionTabResponse(
    var returnCode: String? = null,
    var message: String? = null,
    var data: List<PromotionSummary>? = null,
)
