package app.wallet.ui

/** A colour of the shop's theme, as an observed value. */
class ThemeColor(val color: Int)
