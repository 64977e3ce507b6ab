/*
 * Carries the back-in-stock reply as plain values. The alerts adapter keys its rows by a Product's
 * skuId, or by its salePageId when skuId is 0.
 */
package app.backinstock

import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.salepage.PriceDisplayType
import java.math.BigDecimal

/** The member's back-in-stock alerts as the backend answered: 0 for success, and the watched products. */
class CouponDialogPresenter(val returnCode: Int, val products: List<Product>?) {
    /**
     * Every field has a default, so a Product can be built from any subset of them. Prices default
     * to zero, not null, except the suggested price.
     */
    class Product(
        val salePageId: Int = 0,
        val skuId: Int = 0,
        val title: String = "",
        val skuName: String? = null,
        val picUrl: String? = null,
        val price: BigDecimal = BigDecimal.ZERO,
        val saleProductSuggestPrice: BigDecimal? = null,
        val priceDisplayType: PriceDisplayType? = null,
        val pointsPrice: BigDecimal = BigDecimal.ZERO,
        val points: Int = 0,
        val displayTagGroups: List<Any> = emptyList(),
        val isUnavailable: Boolean = false,
        val subscribeDateTime: TorlanixDate? = null,
    )
}
