/*
 * BaseData subclass mapped by Moshi, pairing a nullable TransactionType with
 * RecommendationsContent data.
 */
package com.garravio.sdk.wallet

import shared.BaseData
import shared.RecommendationsContent
import com.squareup.moshi.Json

data class RecommendationsData(
    @Json(name = "transactionType")
    val transactionType: TransactionType?,
    @Json(name = "data")
    val data: RecommendationsContent
): BaseData()
