package com.torlanix.data.model.salepage

/** A sale page as lists show it. */
class SalePageSummary(
    var salePageId: Int = 0,
    var title: String? = null,
    var price: Int = 0,
)
