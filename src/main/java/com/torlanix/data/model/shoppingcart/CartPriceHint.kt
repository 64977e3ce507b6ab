package com.torlanix.data.model.shoppingcart

import java.math.BigDecimal

/** The cart's total for one service type, and whether it checks out at once. */
class CartPriceHint(var itemCount: Int = 0, var totalPrice: BigDecimal = BigDecimal.ZERO, var isQuickCheckout: Boolean = false)
