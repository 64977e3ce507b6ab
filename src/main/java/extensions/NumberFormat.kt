package extensions

import java.math.BigDecimal
import java.text.DecimalFormat

/** A number with thousands separators, e.g. 12345 as "12,345". */
fun formatNumber(number: BigDecimal): String = DecimalFormat("#,##0.##").format(number)
