/*
 * A discount reply with its sale page summaries and a total count, zero by default.
 */
package com.torlanix.data.model.promotion.discount

import com.torlanix.data.model.salepage.SalePageSummary

class PromotionDiscount(
    var returnCode: String? = null,
    var message: String? = null,
    var totalCount: Int = 0,
    var salePageList: List<SalePageSummary>? = null,
)
