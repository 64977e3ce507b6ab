package promotionview

import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef

/** A cart line's promotion: its id, type and whether the cart meets it. */
class PromotionData(val promotionId: Int, private val type: PromotionTypeDef, val promotion: Promotion) {
    class Promotion(val isPromotionMatchCondition: Boolean)

    fun promotionType(): PromotionTypeDef = type
}
