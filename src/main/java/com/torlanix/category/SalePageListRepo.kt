/*
 * Fetches one page of sale pages for the shop, either by smart tags or by category with an order
 * and optional filter tags. Both fetches unwrap the API response and return a default-constructed
 * SalePageListData when the response has no data. Listed items can also be turned into card data.
 */
package com.torlanix.category

import app.api.WebApiClient
import app.cms.AppConfig
import app.productcard.binding.ProductCardData
import com.torlanix.data.model.salepage.SalePageListData
import com.torlanix.retrofit.ApiResponseUnwrapper
import java.math.BigDecimal

/** The sale-page lists of a category or of smart tags, a page at a time. */
class SalePageListRepo(private val shopId: Int = AppConfig.getShopId()) {
    suspend fun byTags(tags: List<String>, startIndex: Int, maxCount: Int = PAGE_SIZE): SalePageListData =
        ApiResponseUnwrapper.unwrap(
            WebApiClient.webCdnService.getSalePageListByTags(shopId, tags.joinToString(","), startIndex, maxCount)
        ).data ?: SalePageListData()

    /**
     * Filter tags are sent comma-joined, so ["a","b"] becomes "a,b", and no tags send null
     * instead.
     */
    suspend fun byCategory(categoryId: Int, startIndex: Int, orderBy: String, maxCount: Int = PAGE_SIZE, tags: List<String> = emptyList()): SalePageListData =
        ApiResponseUnwrapper.unwrap(
            WebApiClient.webCdnService.getSalePageListByCategory(shopId, categoryId, startIndex, maxCount, orderBy, tags.joinToString(",").ifEmpty { null })
        ).data ?: SalePageListData()

    companion object {
        const val PAGE_SIZE = 20

        /** What a card shows of a listed sale page. */
        fun toCardData(item: SalePageListData.Item) = ProductCardData(
            item.salePageId, item.title.orEmpty(), listOfNotNull(item.picUrl), item.picUrl.orEmpty(),
            item.price ?: BigDecimal.ZERO, item.suggestPrice ?: BigDecimal.ZERO, null, BigDecimal.ZERO, 0,
            item.smartTags.orEmpty(), item.isSoldOut, false, false, true,
        )
    }
}
