package com.torlanix.data.model.shoppingcart.v4

/** The shopping cart as the cart call returns it. */
class ShoppingCartV4(var returnCode: String? = null) {
    var data: ShoppingCartData? = null
}
