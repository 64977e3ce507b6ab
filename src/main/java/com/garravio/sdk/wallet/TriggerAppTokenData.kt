/*
 * TriggerData holding a mutable access token, mapped from accessToken.
 */
package com.garravio.sdk.wallet

import shared.TriggerData
import com.squareup.moshi.Json

data class TriggerAppTokenData(
    @Json(name = "accessToken")
    var accessToken: String
): TriggerData
