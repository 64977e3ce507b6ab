package api

import app.api.ApiServiceHolder
import com.torlanix.data.model.brand.OuterPoint
import com.torlanix.data.model.shopinfo.ShopIntroduction
import retrofit2.Response

/** The member's outer points of the brand. */
object OuterPointApi {
    suspend fun getOuterPoint(shopId: String): OuterPoint = ApiServiceHolder.webApiService.getOuterPoint(shopId)
}

/** The shop's introduction, as the backend answers it. */
suspend fun shopIntroductionRequest(shopId: Int): Response<ShopIntroduction> =
    ApiServiceHolder.webApiService.getShopIntroduction(shopId)
