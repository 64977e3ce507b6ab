package app.productcard.pricehint

import java.math.BigDecimal

/** The quick checkout the bar offers: how many items, for what total. */
data class PaddingCalculatorWithOffset(val itemCount: Int, val totalPrice: BigDecimal)
