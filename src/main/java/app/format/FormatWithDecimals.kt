package app.format

import java.math.BigDecimal
import java.text.DecimalFormat

/** A number with thousands separators and up to two decimals, e.g. 1,234.5. */
fun BigDecimal.formatWithDecimals(): String = DecimalFormat("#,##0.##").format(this)
