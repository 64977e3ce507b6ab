package app.backinstock.entry

/** What an alert's row shows under its card: the SKU, since when it is watched, and whether it can be switched. */
data class BackInStockEntry(val skuName: String?, val subscribeAt: String, val canActivationStatusEdit: Boolean)
