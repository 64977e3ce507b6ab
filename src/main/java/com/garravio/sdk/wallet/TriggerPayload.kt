/*
 * Moshi-mapped event: an eventType string plus optional TriggerData.
 */
package com.garravio.sdk.wallet

import shared.TriggerData
import com.squareup.moshi.Json

data class TriggerPayload(
    @Json(name = "eventType")
    val eventType: String,
    @Json(name = "data")
    val data: TriggerData?
)
