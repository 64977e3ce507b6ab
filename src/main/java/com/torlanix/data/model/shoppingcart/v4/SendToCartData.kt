package com.torlanix.data.model.shoppingcart.v4

/** One item of a send-to-cart request and what became of it. */
class SendToCartData(var salePageId: Int = 0, var message: String? = null)
