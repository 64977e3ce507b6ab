/*
 * Moshi-mapped payload holding one mutable eventType string.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class InfoPayload(
    @Json(name = "eventType")
    var eventType: String
)
