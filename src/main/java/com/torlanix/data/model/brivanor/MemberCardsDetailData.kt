/*
 * Lists card details: a code plus nullable BigDecimal point, pointsToDollars and walletAmount
 * values, compared by value as data classes.
 */
package com.torlanix.data.model.brivanor

import java.math.BigDecimal

data class MemberCardsDetailData(
    val returnCode: String? = null,
    val data: List<Detail>? = null,
) {
    data class Detail(
        val code: String = "",
        val point: BigDecimal? = null,
        val pointsToDollars: BigDecimal? = null,
        val walletAmount: BigDecimal? = null,
    )
}
