/*
 * Exposes suspend functions that fetch invite, store-location, promotion and shipping-display data
 * by calling one of two service interfaces held by a singleton. Each function passes the service
 * call's result to ApiResponseUnwrapper.unwrap and returns what unwrap returns, unchanged. No
 * state is kept between calls other than the two service references. Both references must be
 * assigned before any function runs.
 */
package app.api

import com.torlanix.data.model.invitecode.InviteHistoryResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeDetailResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeResponse
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.torlanix.data.model.newo2o.LocationListByCityRoot
import com.torlanix.data.model.newo2o.LocationListRoot
import com.torlanix.data.model.promotion.PromotionAdditionalInfoResponse
import com.torlanix.data.model.promotion.PromotionTabResponse
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingReturnCode
import com.torlanix.retrofit.ApiResponseUnwrapper
import com.torlanix.retrofit.apiservice.CdnServiceKt
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import m4.PromotionSource

object WebApiClient {
    /**
     * This is a lateinit property with no initializer, so reading it before assignment throws
     * UninitializedPropertyAccessException. Every function except the five listed below reads it.
     */
    lateinit var webApiService: WebApiServiceKt
    /**
     * Only getPromotionAdditionalInfo, getPromotionEngineDetail, getPromotionTabList,
     * getShopPayShippingTypeDisplaySettingList and getShopPromotionDiscountList read this
     * property. It must be assigned before any of them is called.
     */
    lateinit var webCdnService: CdnServiceKt

    /**
     * A null status is forwarded as is. The time bounds are Long values that pass through
     * unchanged.
     */
    suspend fun getInviteHistory(
        status: String?,
        page: Int,
        pageSize: Int,
        startTime: Long,
        endTime: Long,
    ): InviteHistoryResponse = ApiResponseUnwrapper.unwrap(
        webApiService.getInviteHistory(
            status = status,
            page = page,
            pageSize = pageSize,
            startTime = startTime,
            endTime = endTime
        )
    )

    suspend fun getInvitePromoCode(shopId: Long, memberId: Long): InvitePromoCodeResponse =
        ApiResponseUnwrapper.unwrap(webApiService.getInvitePromoCode(shopId, memberId))

    suspend fun getInvitePromoCodeDetail(shopId: Long, promoCodeId: Long): InvitePromoCodeDetailResponse =
        ApiResponseUnwrapper.unwrap(webApiService.getInvitePromoCodeDetail(shopId, promoCodeId))

    /**
     * The arguments are passed positionally, so their order here must match the service method's
     * parameter order.
     */
    suspend fun getLocationListByCity(
        shopId: Int,
        areaId: Int,
        page: Int,
        pageSize: Int
    ): LocationListByCityRoot =
        ApiResponseUnwrapper.unwrap(webApiService.getLocationListByCity(shopId, areaId, page, pageSize))

    /**
     * This returns the same LocationListByCityRoot type as the city and area lookups, just without
     * an area filter.
     */
    suspend fun getOverseaLocationList(
        shopId: Int,
        page: Int,
        pageSize: Int,
    ): LocationListByCityRoot =
        ApiResponseUnwrapper.unwrap(webApiService.getOverseaLocationList(shopId, page, pageSize))

    /**
     * The clearCache value is fixed to "list" here, so callers cannot change it. Compare
     * getShopPayShippingTypeDisplaySettingList, where the caller chooses it.
     */
    suspend fun getPromotionAdditionalInfo(shopId: Int, promotionId: Int): PromotionAdditionalInfoResponse =
        ApiResponseUnwrapper.unwrap(
            webCdnService.getPromotionAdditionalInfo(
                shopId = shopId,
                promotionId = promotionId,
                clearCache = "list"
            )
        )

    /**
     * The parameters are renamed on the way through. For example, promotionId = 5 is sent as
     * promotionEngineId = 5, and promotionCouponId is sent as promotionEngineCouponId.
     */
    suspend fun getPromotionEngineDetail(
        shopId: Int,
        promotionId: Int,
        promotionCouponId: Int,
        couponDiscountCode: String,
        orderId: Long,
    ): PromotionEngineDetail = ApiResponseUnwrapper.unwrap(
        webCdnService.getPromotionEngineDetail(
            shopId = shopId,
            promotionEngineId = promotionId,
            promotionEngineCouponId = promotionCouponId,
            promotionEngineCouponDiscountCode = couponDiscountCode,
            orderId = orderId
        )
    )

    suspend fun getPromotionTabList(shopId: Int): PromotionTabResponse =
        ApiResponseUnwrapper.unwrap(webCdnService.getPromotionTabList(shopId = shopId))

    suspend fun getShopCityAreaList(shopId: Int): CityAreaListRoot =
        ApiResponseUnwrapper.unwrap(webApiService.getCityAreaList(shopId))

    /**
     * Null coordinates are forwarded without any check or default.
     */
    suspend fun getShopLocationList(shopId: Int, latitude: Double?, longitude: Double?): LocationListRoot =
        ApiResponseUnwrapper.unwrap(webApiService.getLocationList(shopId, latitude, longitude))

    /**
     * The arguments are passed by name, so currentPage, cityId and areaId reach the matching
     * service parameters regardless of their order.
     */
    suspend fun getShopLocationListByArea(
        shopId: Int,
        currentPage: Int,
        cityId: Int,
        areaId: Int,
    ): LocationListByCityRoot = ApiResponseUnwrapper.unwrap(
        webApiService.getLocationListByArea(
            shopId = shopId,
            currentPage = currentPage,
            cityId = cityId,
            areaId = areaId
        )
    )

    /**
     * The caller supplies clearCache, and null is passed through to the service.
     */
    suspend fun getShopPayShippingTypeDisplaySettingList(shopId: Int, clearCache: String?): ShopPayShippingReturnCode =
        ApiResponseUnwrapper.unwrap(
            webCdnService.getShopPayShippingTypeDisplaySettingList(
                shopId = shopId,
                clearCache = clearCache
            )
        )

    /**
     * Several values change on the way through. promotionId is sent as discountId and categoryId
     * as shopCategoryId. clearCache is fixed to "list". A null type sends null; otherwise its
     * sourceCode is sent.
     */
    suspend fun getShopPromotionDiscountList(
        shopId: Int,
        promotionId: Int,
        keyword: String,
        pageNumber: Int,
        countPerPage: Int,
        sortBy: String?,
        sequence: String?,
        categoryId: Int?,
        type: PromotionSource?,
    ): PromotionDiscount = ApiResponseUnwrapper.unwrap(
        webCdnService.getShopPromotionDiscountList(
            shopId = shopId,
            discountId = promotionId,
            keyword = keyword,
            pageNumber = pageNumber,
            countPerPage = countPerPage,
            sortBy = sortBy,
            sequence = sequence,
            shopCategoryId = categoryId,
            clearCache = "list",
            type = type?.sourceCode
        )
    )

    /**
     * The parameters arrive as (salePageId, shopId) but are passed to the service positionally as
     * (shopId, salePageId), so callers must still supply the sale page ID first.
     */
    suspend fun insertTraceSalePageItem(salePageId: String, shopId: String): String =
        ApiResponseUnwrapper.unwrap(webApiService.getTraceSalePageInsertItem(shopId, salePageId))

    /**
     * Unlike the other promotion lookups, this goes through webApiService rather than
     * webCdnService.
     */
    suspend fun isMatchedUserScopes(promotionId: Int, promotionScopes: Int): PromotionEngineIsMatchedUserScopesReturnCode =
        ApiResponseUnwrapper.unwrap(
            webApiService.isMatchedUserScopes(
                promotionId = promotionId,
                promotionScopes = promotionScopes
            )
        )
}
