package promotionlist

/** A payment method row of the promotion list, by its id. */
class PaymentWrapper(val paymentId: String)
