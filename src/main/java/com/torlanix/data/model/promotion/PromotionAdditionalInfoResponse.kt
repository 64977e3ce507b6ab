/*
 * A reply carrying one promotion's summary with return code and message.
 */
package com.torlanix.data.model.promotion

class PromotionAdditionalInfoResponse(
    var returnCode: String? = null,
    var message: String? = null,
    var data: PromotionSummary? = null,
)
