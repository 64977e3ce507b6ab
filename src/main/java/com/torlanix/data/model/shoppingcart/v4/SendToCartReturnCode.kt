package com.torlanix.data.model.shoppingcart.v4

/** The reply to a send-to-cart request: API5101 added, API5110 some items not, API5109 none. */
class SendToCartReturnCode(var returnCode: String = "", var message: String? = null, var data: List<SendToCartData> = emptyList())
