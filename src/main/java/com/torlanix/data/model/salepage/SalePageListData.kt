package com.torlanix.data.model.salepage

import java.math.BigDecimal

/** One page of a sale-page list and how many the whole list holds. */
class SalePageListData(var totalSize: Int = 0, var salePageList: List<Item> = emptyList()) {
    class Item(
        var salePageId: Int = 0,
        var title: String? = null,
        var picUrl: String? = null,
        var price: BigDecimal? = null,
        var suggestPrice: BigDecimal? = null,
        var isSoldOut: Boolean = false,
        var smartTags: List<String>? = null,
    )
}
