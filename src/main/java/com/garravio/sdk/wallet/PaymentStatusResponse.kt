/*
 * A payment's status, amount, currency and card details from the server.
 */
package com.garravio.sdk.wallet

data class PaymentStatusResponse(
    val status: String?,
    val amount: Int,
    val currencyCode: String?,
    val cardBrand: String?,
    val cardNumber: String?,
    val expiryDate: String?,
)
