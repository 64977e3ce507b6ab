package app.productcard.pricehint

/** Where the bar's tap goes: the cart ([showCart]) with the cart's argument, or the cart with default options. */
data class CartRoute(val showCart: Boolean, val cartArg: String?)
