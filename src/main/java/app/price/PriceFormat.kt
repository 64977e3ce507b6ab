package app.price

class PriceFormat(config: CurrencyConfig) {
    val symbol = config.symbol
}
