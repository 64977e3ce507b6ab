/*
 * Records an analytics click when a review title is tapped, tagged with the sale page screen and
 * the product id.
 */
package productdetail

import analytics.AnalyticsTracker
import api.CartJsonParser
import app.main.StringRes2

class ReviewTitleClickHandler(private val holder: CouponDialogPresenter, private val productId: Int) : (String) -> Unit {
    override fun invoke(reviewTitle: String) {
        // The id slot is null and the review title fills the name slot. The product id text is
        // passed twice: once on its own and once inside the sale page navigation data.
        AnalyticsTracker.getInstance().sendClickEvent(
                holder.context.getString(StringRes2.fa_salepage_review_title),
                null,
                reviewTitle,
                holder.context.getString(StringRes2.fa_sale_page),
                productId.toString(),
                CartJsonParser.salePageNavData(productId.toString()))
    }
}
