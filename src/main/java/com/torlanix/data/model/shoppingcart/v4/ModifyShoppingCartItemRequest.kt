package com.torlanix.data.model.shoppingcart.v4

/** Sets the quantity of one SKU in the member's cart; 0 takes it out. */
class ModifyShoppingCartItemRequest(val shopId: Int, val salePageId: Int, val skuId: Int, val qty: Int)
