package app.productcard.data

/** The backend's answer to an add to the cart from a list card. */
sealed class AddToCartResult {
    object Success : AddToCartResult()
    class Failure(val message: String) : AddToCartResult()
}
