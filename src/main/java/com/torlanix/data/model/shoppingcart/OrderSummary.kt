/*
 * An order's code, its whole-number total and its sale page ids.
 */
package com.torlanix.data.model.shoppingcart

class OrderSummary(
    var orderCode: String? = null,
    var totalPrice: Int = 0,
    var salePageIds: List<Int> = emptyList(),
)
