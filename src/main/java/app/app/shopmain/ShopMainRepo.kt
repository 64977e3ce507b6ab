/*
 * Fetches shop main data from three sources: a GraphQL brand identity query, the outer point API
 * and a shop introduction request. The GraphQL and introduction calls run on Dispatchers.IO. Error
 * codes and unsuccessful responses throw ApiErrorException.
 */
package app.shopmain

import api.OuterPointApi
import app.graphql.executeQuery
import api.shopIntroductionRequest
import api.ApiCode
import app.cms.AppConfig
import com.torlanix.data.model.brand.CustomizeBrandData
import com.torlanix.data.model.brand.CustomizeBrandSetting
import com.torlanix.data.model.brand.OuterPoint
import com.torlanix.data.model.shopinfo.ShopIntroduction
import com.torlanix.graphql.api.BrandIdentityQuery
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShopMainRepo {

    suspend fun fetchBrandIdentity(shopId: Int): CustomizeBrandData {
        val response = withContext(Dispatchers.IO) {
            executeQuery(BrandIdentityQuery(shopId))
        }

        // A null response or missing data returns an empty CustomizeBrandData whose settings are
        // not filled in here.
        val queryData = response?.data ?: return CustomizeBrandData()

        val data = queryData.welcomePage?.customizedBrandIdentityDisplaySettings

        // All three settings are created even when the welcome page or a link group is absent, so
        // only their text and URL fields can be null.
        return CustomizeBrandData().apply {
            OuterUserPoint = CustomizeBrandSetting()
            VipMemberCustomLinkGroup01 = CustomizeBrandSetting()
            VipMemberCustomLinkGroup02 = CustomizeBrandSetting()

            VipMemberCustomLinkGroup01.DisplayText = data?.vipMemberCustomLinkGroup01?.displayText
            VipMemberCustomLinkGroup01.Url = data?.vipMemberCustomLinkGroup01?.url

            VipMemberCustomLinkGroup02.DisplayText = data?.vipMemberCustomLinkGroup02?.displayText
            VipMemberCustomLinkGroup02.Url = data?.vipMemberCustomLinkGroup02?.url

            OuterUserPoint.DisplayText = data?.outerUserPoint?.displayText
            OuterUserPoint.Url = data?.outerUserPoint?.url
        }
    }

    suspend fun fetchOuterPoint(shopId: String): OuterPoint? {
        val response = OuterPointApi.getOuterPoint(shopId)
        // API0001 returns the response itself as the outer point, API0002 means there is no outer
        // point, and any other code throws with the server's message.
        return when (ApiCode.from(response.ReturnCode)) {
            ApiCode.API0001 -> response
            ApiCode.API0002 -> null
            else -> throw ApiErrorException(response.Message)
        }
    }

    suspend fun fetchShopIntroduction(): ShopIntroduction? {
        val shopId = AppConfig.instance.getShopId()
        val response = withContext(Dispatchers.IO) {
            shopIntroductionRequest(shopId)
        }
        // A response counts as failed if it is unsuccessful or carries an error body. A successful
        // response may still return a null body.
        if (!response.isSuccessful ||
            response.errorBody() != null) {
            throw ApiErrorException(response.message())
        }
        return response.body()
    }
}
