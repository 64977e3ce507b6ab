/*
 * Forwards all six arguments, nulls included, unchanged to getQuickCheckoutOrderInfo and returns
 * what ApiResponseUnwrapper.unwrap yields.
 */
package app.api

import com.torlanix.retrofit.ApiResponseUnwrapper

suspend fun getQuickCheckoutOrderInfo(
    shopId: Int,
    cartId: String?,
    memberId: String?,
    storeId: String?,
    mixed: String?,
    appVer: Int,
) = ApiResponseUnwrapper.unwrap(
    ApiServiceHolder.webApiService.getQuickCheckoutOrderInfo(
        shopId, cartId, memberId, storeId, mixed, appVer,
    ),
)
