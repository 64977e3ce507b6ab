package com.torlanix.data.model.shoppingcart.v4

/** A gift that comes with a sale page in the cart, with how many are left. */
class SalePageGiftList(var title: String? = null, var sellingQty: Int = 0)
