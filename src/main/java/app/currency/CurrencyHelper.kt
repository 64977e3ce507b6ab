package app.currency

import app.price.CurrencyConfig
import app.price.CurrencySettings
import java.math.BigDecimal

/** The shop's currencies: how each shows and its rate against the shop's own (TWD). */
object CurrencyHelper {
    private val configs = mapOf("TWD" to CurrencyConfig("NT$", 0), "USD" to CurrencyConfig("US$", 2))
    private val rates = mapOf("TWD" to BigDecimal.ONE, "USD" to BigDecimal("0.031"))

    @JvmStatic
    fun currencyOf(code: String): CurrencyConfig = configs[code] ?: configs.getValue("TWD")

    @JvmStatic
    fun getRate(settings: CurrencySettings, code: String): BigDecimal = rates[code] ?: BigDecimal.ONE
}
