/*
 * Receives a tapped promotion's id, its type and whether the cart meets its condition.
 */
package promotionlist

interface PromotionClickListener {
    fun onPromotionClick(promotionId: Int, promotionType: String, isMatchCondition: Boolean)
}
