package app.price

/** A currency's symbol and how many decimals its prices show. */
class CurrencyConfig(val symbol: String, val decimals: Int)
