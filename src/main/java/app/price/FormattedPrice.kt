package app.price

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/** A price for display, e.g. NT$1,200, with its symbol when showSymbol is set. */
class FormattedPrice(private val format: PriceFormat, private val amount: BigDecimal, private val decimals: Int) {
    var showSymbol = false

    override fun toString(): String {
        val pattern = if (decimals > 0) "#,##0." + "0".repeat(decimals) else "#,##0"
        val text = DecimalFormat(pattern).format(amount.setScale(decimals, RoundingMode.HALF_UP))
        return if (showSymbol) format.symbol + text else text
    }
}
