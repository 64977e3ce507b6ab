package app.price

import java.text.DecimalFormat

class PriceFormat(config: CurrencyConfig) {
    val symbol = config.symbol

    /** Amounts with digit grouping and the currency's decimals, after its symbol. */
    val decimalFormat = DecimalFormat(config.symbol + (if (config.decimals > 0) "#,##0." + "0".repeat(config.decimals) else "#,##0"))
}
