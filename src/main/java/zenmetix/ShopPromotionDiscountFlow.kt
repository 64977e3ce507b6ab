/*
 * Turns one call to WebApiClient.getShopPromotionDiscountList into a cold flow. Every collection
 * repeats the request with the constructor's filter and paging values and emits the result once,
 * even when it is null.
 */
package zenmetix

import app.api.WebApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShopPromotionDiscountFlow(
    private val shopId: Int,
    private val promotionType: Int,
    private val keyword: String,
    private val pageNumber: Int,
    private val pageSize: Int,
    private val startDate: String,
    private val endDate: String,
    private val category: Int?
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // category may be null, and the final argument is always passed as null.
        val result = WebApiClient.getShopPromotionDiscountList(
            shopId,
            promotionType,
            keyword,
            pageNumber,
            pageSize,
            startDate,
            endDate,
            category,
            null
        )
        collector.emit(result)
    }
}
