package app.price

import android.content.Context

/** Formats prices in the shop's currency; init(context) runs at the app's start. */
class PriceFormatHelper private constructor(val languageHelper: LanguageHelper) {
    val settings = CurrencySettings()
    val currencyConfig: CurrencySettings get() = settings

    companion object {
        @JvmStatic
        var instance: PriceFormatHelper? = null
            private set

        @JvmStatic
        fun init(context: Context) {
            instance = PriceFormatHelper(LanguageHelper(context.applicationContext))
        }
    }

    /** The currency settings, under the name the price hint bar reads. */
    val currencySettings: CurrencySettings get() = settings
}
