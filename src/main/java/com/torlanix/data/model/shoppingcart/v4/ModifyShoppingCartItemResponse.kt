package com.torlanix.data.model.shoppingcart.v4

/** The cart's answer to a quantity change; [data] holds the item as the cart now has it. */
class ModifyShoppingCartItemResponse(
    var returnCode: String? = null,
    var message: String? = null,
    var data: Data? = null,
) {
    class Data(var shoppingCartItem: ShoppingCartItem? = null)

    class ShoppingCartItem(var salePageId: Int = 0, var skuId: Int = 0, var qty: Int = 0)
}
