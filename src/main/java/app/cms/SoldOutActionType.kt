package app.cms

/** What a sold-out sale page offers: nothing, or an alert when back in stock. */
enum class SoldOutActionType(val value: String) {
    NONE(""),
    BACK_IN_STOCK_ALERT("BackInStockAlert")
}
