package com.torlanix.data.model.shoppingcart.v4

/** The cart's lines, its reach-quantity promotion, the gifts to choose from and the chosen one, the pickup store, the delivery options and the payment. */
class ShoppingCartData(
    var salePageList: List<SalePageList> = emptyList(),
    var reachQtyTitle: String? = null,
    var reachQtySalePageList: List<SalePageList> = emptyList(),
    var giftList: List<SalePageGiftList> = emptyList(),
    var selectedGift: String? = null,
    var selectedStore: LocationList? = null,
    var deliveryOptionList: List<DeliveryOption> = emptyList(),
    var totalPrice: Int = 0,
    var payType: String? = null,
    var cardLastFour: String? = null,
)
