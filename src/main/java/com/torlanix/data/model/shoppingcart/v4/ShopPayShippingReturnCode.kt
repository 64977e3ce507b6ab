/*
 * A reply with a return code, a message and, for each shipping type, whether it is displayed.
 */
package com.torlanix.data.model.shoppingcart.v4

class ShopPayShippingReturnCode(
    var returnCode: String? = null,
    var message: String? = null,
    var data: List<ShippingTypeSetting>? = null,
) {
    class ShippingTypeSetting(var shippingType: String? = null, var isDisplay: Boolean = false)
}
