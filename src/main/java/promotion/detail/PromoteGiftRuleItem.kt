package promotion.detail

/** A gift rule row: tag, threshold and gift count texts, picture, and where the row sits among the rules. */
data class PromoteGiftRuleItem(
    val promotionTag: String,
    val price: String,
    val qty: String,
    val picUrl: String,
    val isMultiplePic: Boolean,
    val isMultipleRules: Boolean,
    val hasTopLine: Boolean,
    val hasBottomLine: Boolean,
)

/** Asks for one sale page's data. */
class SalePageV2Request(val data: Data) {
    class Data(val salePageId: Int)
}
