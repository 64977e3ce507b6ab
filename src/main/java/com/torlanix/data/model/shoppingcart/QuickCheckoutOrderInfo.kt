/*
 * An item count and a whole-number total, both zero by default.
 */
package com.torlanix.data.model.shoppingcart

class QuickCheckoutOrderInfo(var itemCount: Int = 0, var totalPrice: Int = 0)
