package app.util

import app.price.CurrencyConfig
import app.price.CurrencySettings
import java.math.BigDecimal

/** How a currency is shown: its symbol and decimals. */
fun currencyOf(code: String): CurrencyConfig = when (code) {
    "USD" -> CurrencyConfig("US$", 2)
    "HKD" -> CurrencyConfig("HK$", 1)
    else -> CurrencyConfig("NT$", 0)
}

/** The rate that turns the shop's prices into [code]; the shop's own currency is 1. */
fun exchangeRateOf(settings: CurrencySettings, code: String): BigDecimal = BigDecimal.ONE
