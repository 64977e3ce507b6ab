package price

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * An amount written as a price. With a PriceFormat: its symbol, then the amount grouped by thousands and
 * rounded to the currency's unit (decimals: 1 for whole amounts, 0.01 for cents). Without one: the plain
 * amount, or "$" with grouping once formatted is set.
 */
class FormattedPrice(amount: BigDecimal?) {
    @JvmField
    val amount: BigDecimal = amount ?: BigDecimal.ZERO

    @JvmField
    var formatted = false

    /** Written as NT$ with grouping. */
    @JvmField
    var ntdForm = false
    private var format: PriceFormat? = null
    private var decimals: BigDecimal = BigDecimal.ONE

    /** Negative amounts keep their sign in front of the symbol. */
    var isNegative = false
    var isFormatted = false

    constructor(format: PriceFormat, amount: BigDecimal, decimals: BigDecimal) : this(amount) {
        this.format = format
        this.decimals = decimals
    }

    override fun toString(): String {
        if (ntdForm) return "NT$" + DecimalFormat("#,##0").format(amount)
        val currency = format ?: return if (formatted) "$" + DecimalFormat("#,##0.##").format(amount) else amount.toPlainString()
        val scale = decimals.stripTrailingZeros().scale().coerceAtLeast(0)
        val pattern = if (scale > 0) "#,##0." + "0".repeat(scale) else "#,##0"
        val text = DecimalFormat(pattern).format(amount.abs().setScale(scale, RoundingMode.HALF_UP))
        val sign = if (isNegative && amount.signum() < 0) "-" else ""
        return sign + currency.symbol + text
    }
}
