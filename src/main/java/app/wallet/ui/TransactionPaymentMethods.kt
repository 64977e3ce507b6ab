/*
 * Pairs the payment method list with whether a valid credit card exists.
 */
package app.wallet.ui

data class TransactionPaymentMethods(
    val hasValidCreditCard: Boolean,
    val methods: List<PaymentMethod>,
) {
    override fun toString(): String =
        "TransactionPaymentMethod(hasValidCreditCard=$hasValidCreditCard, methods=$methods)"
}
