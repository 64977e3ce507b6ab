/*
 * Extends ReturnCode with a nullable list of sale page summaries, exposed to Java as the field
 * Data.
 */
package com.torlanix.data.model.layout

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageSummary

class RecommendSalePageListReturnCode : ReturnCode() {
    @JvmField
    var Data: List<SalePageSummary>? = null
}
