package app.price

/** The currency prices are shown in. */
class CurrencySettings(private val code: String = "TWD") {
    fun currencyCode(): String = code

    fun currency(): String = code
}
