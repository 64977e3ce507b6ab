/*
 * Looks up the quantity for one cart product id and unwraps the response.
 */
package app.api

import com.torlanix.retrofit.ApiResponseUnwrapper

suspend fun ShoppingCartProductQtyContinuation(cartProductId: Int) =
    ApiResponseUnwrapper.unwrap(ApiServiceHolder.webApiService.getShoppingCartProductQty(cartProductId))
