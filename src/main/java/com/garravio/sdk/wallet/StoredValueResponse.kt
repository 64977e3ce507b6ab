/*
 * Moshi-mapped BaseData for a payment response. Every field has a default, so keys missing from
 * JSON give null, or 0 for amount.
 */
package com.garravio.sdk.wallet

import shared.BaseData
import com.squareup.moshi.Json

data class StoredValueResponse(
    @Json(name = "paymentUrl")
    val paymentUrl: String? = null,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "tradeId")
    val tradeId: String? = null,
    @Json(name = "walletTransactionId")
    val walletTransactionId: String? = null,
    @Json(name = "amount")
    val amount: Int = 0,
    @Json(name = "currency")
    val currency: String? = null,
    @Json(name = "target")
    val target: String? = null,
    @Json(name = "payFrom")
    val payFrom: String? = null
): BaseData()
