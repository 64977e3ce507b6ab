/*
 * Moshi-mapped ErrorContent whose retryLimit and attemptsCount stay null when absent from JSON.
 */
package com.garravio.sdk.wallet

import shared.ErrorContent
import com.squareup.moshi.Json

data class PasscodeEnterErrorData(
    @Json(name = "retryLimit")
    val retryLimit: Int? = null,
    @Json(name = "attemptsCount")
    val attemptsCount: Int? = null
): ErrorContent
