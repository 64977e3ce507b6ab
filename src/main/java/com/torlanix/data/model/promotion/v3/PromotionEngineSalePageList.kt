/*
 * A promotion engine reply with sale page summaries and a total size, zero by default.
 */
package com.torlanix.data.model.promotion.v3

import com.torlanix.data.model.salepage.SalePageSummary

class PromotionEngineSalePageList(
    var returnCode: String? = null,
    var message: String? = null,
    var totalSize: Int = 0,
    var salePageList: List<SalePageSummary>? = null,
)
