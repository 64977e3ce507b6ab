/*
 * A promotion reply: ReturnCode plus a nullable list of promotion summaries.
 */
package com.torlanix.data.model.promotion

import com.torlanix.data.model.apiresponse.ReturnCode

class PromotionDetail : ReturnCode() {
    var data: List<PromotionSummary>? = null
}
