package com.torlanix.data.model.shoppingcart.v4

/** A sale page line in the cart. */
class SalePageList(
    var salePageId: Int = 0,
    var skuId: Long = 0,
    var title: String? = null,
    var picUrl: String? = null,
    var price: Int = 0,
    var qty: Int? = 0,
    var isSoldOut: Boolean = false,
    var isCustomization: Boolean = false,
    var salePageGiftList: List<SalePageGiftList>? = null,
)
