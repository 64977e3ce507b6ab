package price

import currency.ImageCache

/** How prices of one currency are written: its symbol. */
class PriceFormat(config: ImageCache.CurrencyConfig) {
    val symbol: String = config.symbol
}
