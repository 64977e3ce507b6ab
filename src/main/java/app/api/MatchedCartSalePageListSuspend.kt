/*
 * Calls getMatchedCartSalePageList on WebApiClient's shared service and returns the result passed
 * through unwrap.
 */
package app.api

import com.torlanix.retrofit.unwrap

suspend fun matchedCartSalePageListSuspend(workId: Int, itemSalePageId: Int, storeId: String) =
    WebApiClient.webApiService.getMatchedCartSalePageList(workId, itemSalePageId, storeId).unwrap()
