package app.cms

import app.currency.CurrencyHelper
import app.price.CurrencyConfig
import app.price.CurrencySettings
import java.math.BigDecimal

/** The shop's currencies, as the promotion pages ask for them. */
object CurrencyUtils {
    fun getFormatSetting(code: String): CurrencyConfig = CurrencyHelper.currencyOf(code)

    fun getExchangeRate(settings: CurrencySettings, code: String): BigDecimal = CurrencyHelper.getRate(settings, code)
}
