package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/** The member's purchases in the shop's stores. */
class MemberLocationTradesSummaryRoot(var returnCode: String? = null, var data: Summary? = null) {
    class Summary(var totalTradesSum: BigDecimal? = null, var tradesCount: Int = 0)
}
