/*
 * Forwards all six arguments, in order and unchecked, to webCdnService's paged sale-page query and
 * returns the ApiResponseUnwrapper.unwrap result.
 */
package app.api

import com.torlanix.retrofit.ApiResponseUnwrapper

suspend fun getPromotionEngineSalePageList(
    campaignId: Int,
    pageSize: Int,
    pageIndex: Int,
    sortBy: Int,
    sortDirection: Int,
    keyword: String,
) = ApiResponseUnwrapper.unwrap(
    ApiServiceHolder.webCdnService.getPromotionEngineSalePageList(
        campaignId, pageSize, pageIndex, sortBy, sortDirection, keyword,
    ),
)
