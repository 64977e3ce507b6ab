/*
 * Forwards the method ID, currency, merchant and session token unchanged to the API service.
 */
package app.wallet.ui

private suspend fun getPaymentMethodDetail(
    repo: WalletRepo,
    methodId: String,
    currencyCode: String,
    merchantId: String,
    sessionToken: String,
): Any {
    return repo.api.service()
        .getPaymentMethodDetail(methodId, currencyCode, merchantId, sessionToken)
}
