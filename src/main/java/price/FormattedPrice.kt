package price

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * An amount written as a price: the currency symbol, then the amount grouped by thousands and rounded
 * to the currency's unit (decimals: 1 for whole amounts, 0.01 for cents).
 */
class FormattedPrice(private val format: PriceFormat, private val amount: BigDecimal, private val decimals: BigDecimal) {
    /** Negative amounts keep their sign in front of the symbol. */
    var isNegative = false
    var isFormatted = false

    override fun toString(): String {
        val scale = decimals.stripTrailingZeros().scale().coerceAtLeast(0)
        val pattern = if (scale > 0) "#,##0." + "0".repeat(scale) else "#,##0"
        val text = DecimalFormat(pattern).format(amount.abs().setScale(scale, RoundingMode.HALF_UP))
        val sign = if (isNegative && amount.signum() < 0) "-" else ""
        return sign + format.symbol + text
    }
}
