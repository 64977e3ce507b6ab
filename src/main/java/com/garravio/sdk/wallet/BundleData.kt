/*
 * Moshi-mapped record pairing a type and value string with BundleContent data.
 */
package com.garravio.sdk.wallet

import shared.BundleContent
import com.squareup.moshi.Json

data class BundleData(
    @Json(name = "type")
    val type: String,
    @Json(name = "value")
    val value: String,
    @Json(name = "data")
    val data: BundleContent
)
