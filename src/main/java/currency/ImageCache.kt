/*
 * Maps a currency code to its symbol and smallest unit from a fixed table of four entries, falling
 * back to TWD for a null or unknown code. Each of the three public functions resolves through
 * currencyConfigFor.
 */
package currency

import app.language.LanguageHelper
import java.math.BigDecimal

/** The currencies the app writes prices in: symbol and smallest unit. */
object ImageCache {
    class CurrencyConfig(val code: String, val symbol: String, val unit: BigDecimal)

    private val configs = mapOf(
        "TWD" to CurrencyConfig("TWD", "NT$", BigDecimal.ONE),
        "USD" to CurrencyConfig("USD", "US$", BigDecimal("0.01")),
        "HKD" to CurrencyConfig("HKD", "HK$", BigDecimal.ONE),
        "MYR" to CurrencyConfig("MYR", "RM", BigDecimal("0.01")),
    )

    @JvmStatic
    fun currencyConfigFor(code: String?): CurrencyConfig = configs[code] ?: configs.getValue("TWD")

    @JvmStatic
    fun toCurrencyFormat(currency: String?): CurrencyConfig = currencyConfigFor(currency)

    @JvmStatic
    fun decimalFor(helper: LanguageHelper, code: String?): BigDecimal = currencyConfigFor(code).unit
}
