package locale

import java.util.Currency
import java.util.Locale

/** The shop's locale: the currency prices are paid in. */
class LocaleConfig(private val locale: Locale = Locale.TAIWAN) {
    fun currencyName(): String = Currency.getInstance(locale).getDisplayName(locale)
}
