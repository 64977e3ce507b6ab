/*
 * Requests the payment method list by passing every argument unchanged to the repo's API service.
 */
package app.wallet.ui

private suspend fun getPaymentMethods(
    repo: WalletRepo,
    uuid: String,
    currencyCode: String,
    merchantId: String,
    sessionToken: String,
    locale: String,
): Any {
    return repo.api.service().getPaymentMethods(uuid, currencyCode, merchantId, sessionToken, locale)
}
