package app.cache

import app.price.CurrencyConfig
import app.price.LanguageHelper

/** The shop's currency settings, as prices in each display language show them. */
object ImageCache {
    private val shopCurrency = CurrencyConfig("NT$", 0)

    fun currencyConfigFor(language: String): CurrencyConfig = shopCurrency

    fun decimalFor(languageHelper: LanguageHelper, language: String): Int = currencyConfigFor(language).decimals
}
