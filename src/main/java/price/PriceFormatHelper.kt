package price

import android.content.Context
import app.language.LanguageHelper
import java.math.BigDecimal

/** Makes prices for display; init(context) at the app's start sets the shop's currency. */
class PriceFormatHelper private constructor(val languageHelper: LanguageHelper) {
    /** The currency prices are shown in. */
    val currencyProvider = object : CurrencyProvider {
        override fun getCurrency(): String = languageHelper.currencyCode()
    }

    interface CurrencyProvider {
        fun getCurrency(): String
    }

    companion object {
        @JvmStatic
        var instance: PriceFormatHelper? = null
            private set

        @JvmStatic
        fun init(context: Context) {
            instance = PriceFormatHelper(LanguageHelper(context.applicationContext))
        }

        @JvmStatic
        fun format(amount: BigDecimal?): FormattedPrice = FormattedPrice(amount)
    }
}
