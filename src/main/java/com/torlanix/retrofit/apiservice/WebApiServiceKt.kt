/*
 * Declares most of the shop's web, coupon and cart endpoints as coroutine suspend functions:
 * invites, store locations, member cards and points, VIP data, cart and checkout, content, coupons
 * and search. The return type decides how failures surface. Methods returning Response hand back
 * non-2xx replies for the caller to inspect, while methods that return a model, ApiResult or
 * zenmetix.ApiResponse directly throw Retrofit's HttpException on a non-2xx status. Paths are
 * relative and resolve against the Retrofit base URL, so a base ending in v1/ turns
 * api/web/getMemberInfo into v1/api/web/getMemberInfo.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.brivanor.ForgottenMembershipCardsRequestBody
import com.torlanix.data.model.brivanor.MemberBindCardData
import com.torlanix.data.model.brivanor.MemberBindCardRequestBody
import com.torlanix.data.model.brivanor.MemberCardUnbindData
import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody
import com.torlanix.data.model.brivanor.MemberInfoData
import com.torlanix.data.model.brivanor.RewardPointRecord
import com.torlanix.data.model.brivanor.StampPointInfo
import com.torlanix.data.model.brivanor.TransferPointData
import com.torlanix.data.model.brivanor.TransferPointRequestBody
import com.torlanix.data.model.content.Article
import com.torlanix.data.model.content.Video
import com.torlanix.data.model.invitecode.InviteHistoryResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeDetailResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeResponse
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.torlanix.data.model.newo2o.LocationListByCityRoot
import com.torlanix.data.model.newo2o.LocationListRoot
import com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode
import com.torlanix.data.model.salepage.SalePageSummary
import com.torlanix.data.model.shoppingcart.OrderSummary
import com.torlanix.data.model.shoppingcart.QuickCheckoutOrderInfo
import com.torlanix.data.model.brivanor.IsMemberCardForgottenEnable
import com.torlanix.data.model.brivanor.MemberCardPrivacyPolicy
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingData
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingRequestBody
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.SendForgottenMembershipCardSMSData
import com.torlanix.data.model.brivanor.SendVerifyCodeByVoice
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.shopintroduction.ShopInformation
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import com.torlanix.data.model.px.ArrangeAvailableLocationResponse
import com.torlanix.data.model.px.ArrangeableLocationListResponse
import com.torlanix.data.model.px.MemberLocationListResponse
import com.torlanix.data.model.px.NearbyRetailStoreStocks
import com.torlanix.data.model.px.RemoveMemberLocationResponse
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeList
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import preview.ShoppingCartPreviewWrapper

/**
 * The shop's web API as suspend calls. Paths follow one scheme for the whole backend: api/, the group
 * (web, cdn, cytero, login, startup ...) and the method's name; scalars go as query parameters, request
 * models as a JSON body.
 */
interface WebApiServiceKt {
    /**
     * status is omitted when null. startTime and endTime are Longs sent as digits, and this
     * declaration fixes no unit for them.
     */
    @GET("api/web/getInviteHistory")
    suspend fun getInviteHistory(
        @Query("status") status: String?,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("startTime") startTime: Long,
        @Query("endTime") endTime: Long,
    ): Response<InviteHistoryResponse>

    /**
     * Takes shopId and memberId as Longs, where most calls in this interface take shopId as an
     * Int.
     */
    @GET("api/web/getInvitePromoCode")
    suspend fun getInvitePromoCode(
        @Query("shopId") shopId: Long,
        @Query("memberId") memberId: Long,
    ): Response<InvitePromoCodeResponse>

    @GET("api/web/getInvitePromoCodeDetail")
    suspend fun getInvitePromoCodeDetail(
        @Query("shopId") shopId: Long,
        @Query("promoCodeId") promoCodeId: Long,
    ): Response<InvitePromoCodeDetailResponse>

    /**
     * Shares LocationListByCityRoot with getOverseaLocationList and getLocationListByArea, so one
     * parser handles all three listings.
     */
    @GET("api/web/getLocationListByCity")
    suspend fun getLocationListByCity(
        @Query("shopId") shopId: Int,
        @Query("cityId") cityId: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Response<LocationListByCityRoot>

    @GET("api/web/getOverseaLocationList")
    suspend fun getOverseaLocationList(
        @Query("shopId") shopId: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Response<LocationListByCityRoot>

    /**
     * Takes only shopId, with no paging arguments.
     */
    @GET("api/web/getCityAreaList")
    suspend fun getCityAreaList(@Query("shopId") shopId: Int): Response<CityAreaListRoot>

    /**
     * The Kotlin names latitude and longitude go out under the keys lat and lng. A null coordinate
     * drops its key, so (3, null, null) sends just shopId=3.
     */
    @GET("api/web/getLocationList")
    suspend fun getLocationList(
        @Query("shopId") shopId: Int,
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?,
    ): Response<LocationListRoot>

    /**
     * currentPage is sent under the key page, and unlike getLocationListByCity there is no
     * pageSize argument.
     */
    @GET("api/web/getLocationListByArea")
    suspend fun getLocationListByArea(
        @Query("shopId") shopId: Int,
        @Query("page") currentPage: Int,
        @Query("cityId") cityId: Int,
        @Query("areaId") areaId: Int,
    ): Response<LocationListByCityRoot>

    @GET("api/web/isMatchedUserScopes")
    suspend fun isMatchedUserScopes(
        @Query("promotionId") promotionId: Int,
        @Query("promotionScopes") promotionScopes: Int,
    ): Response<PromotionEngineIsMatchedUserScopesReturnCode>

    /**
     * Shares its path with setDefaultMembershipCard, which posts a different body model and
     * returns its model without a Response wrapper.
     */
    @POST("api/web/setDefaultMemberCard")
    suspend fun setDefaultMemberCard(@Body body: MemberBindCardRequestBody): Response<MemberBindCardData>

    /**
     * Returns the model directly, so a non-2xx reply throws instead of returning.
     */
    @POST("api/web/unbindMemberCard")
    suspend fun unbindMemberCard(@Body body: MemberCardUnbindRequestBody): MemberCardUnbindData

    @POST("api/web/transferPoint")
    suspend fun transferPoint(@Body body: TransferPointRequestBody): TransferPointData

    /**
     * A Response wrapping an ApiResult: the HTTP status and the ApiResult payload are two separate
     * layers for the caller to check.
     */
    @POST("api/web/getForgottenMembershipCards")
    suspend fun getForgottenMembershipCards(
        @Body body: ForgottenMembershipCardsRequestBody,
    ): Response<ApiResult<List<String>>>

    /**
     * Returns Response<MemberInfoData> with no ApiResult layer, so the body itself is the model.
     */
    @GET("api/web/getMemberInfo")
    suspend fun getMemberInfo(@Query("shopId") shopId: Int): Response<MemberInfoData>

    @GET("api/web/checkMemberPhotoUpload")
    suspend fun checkMemberPhotoUpload(@Query("memberId") memberId: Int): Response<ApiResult<Boolean>>

    /**
     * Has the same path as isMemberCardForgottenEnable, which returns IsMemberCardForgottenEnable
     * directly instead of Response<ApiResult<Boolean>>.
     */
    @GET("api/web/getIsMemberCardForgottenEnable")
    suspend fun getIsMemberCardForgottenEnable(@Query("shopId") shopId: Int): Response<ApiResult<Boolean>>

    /**
     * vipId is an Int, and the result is a String inside ApiResult.
     */
    @GET("api/web/getVIPMemberHashInfo")
    suspend fun getVIPMemberHashInfo(@Query("vipId") vipId: Int): Response<ApiResult<String>>

    /**
     * filterStartTime is an Int, so it holds at most 2147483647, whereas getInviteHistory takes
     * its times as Longs.
     */
    @GET("api/web/getRewardPointList")
    suspend fun getRewardPointList(
        @Query("filterStartTime") filterStartTime: Int,
    ): Response<ApiResult<List<RewardPointRecord>>>

    @GET("api/web/getRewardPointDetail")
    suspend fun getRewardPointDetail(@Query("id") id: Int): Response<ApiResult<RewardPointRecord>>

    @GET("api/web/getStampPointInfo")
    suspend fun getStampPointInfo(@Query("shopId") shopId: Int): Response<StampPointInfo>

    /**
     * The Kotlin name flag maps to the isNewRefereeLogin key. refereeCode is a required String
     * here, unlike the Rx getIsHasReferee, which takes a nullable memberId.
     */
    @GET("api/web/getIsHasReferee")
    suspend fun getIsHasReferee(
        @Query("shopId") shopId: Int,
        @Query("refereeCode") refereeCode: String,
        @Query("isNewRefereeLogin") flag: Boolean,
    ): Response<ApiResult<Boolean>>

    @GET("api/web/getCarrierCode")
    suspend fun getCarrierCode(@Query("sellerId") sellerId: Int): Response<ApiResult<String>>

    /**
     * cartId, memberId, storeId and mixed are dropped from the query when null, while appVer is
     * always sent as an Int.
     */
    @GET("api/web/getQuickCheckoutOrderInfo")
    suspend fun getQuickCheckoutOrderInfo(
        @Query("shopId") shopId: Int,
        @Query("cartId") cartId: String?,
        @Query("memberId") memberId: String?,
        @Query("storeId") storeId: String?,
        @Query("mixed") mixed: String?,
        @Query("appVer") appVer: Int,
    ): Response<ApiResult<QuickCheckoutOrderInfo>>

    @GET("api/web/getShoppingCartProductQty")
    suspend fun getShoppingCartProductQty(@Query("cartProductId") cartProductId: Int): Response<ApiResult<Int>>

    /**
     * itemSalePageId is sent under the key salePageId, and storeId is required.
     */
    @GET("api/web/getMatchedCartSalePageList")
    suspend fun getMatchedCartSalePageList(
        @Query("workId") workId: Int,
        @Query("salePageId") itemSalePageId: Int,
        @Query("storeId") storeId: String,
    ): Response<ApiResult<List<SalePageSummary>>>

    /**
     * Identifies the member by a required memberCode String rather than a numeric id, as
     * getBirthdayPresentStatus also does.
     */
    @GET("api/web/getLastOrder")
    suspend fun getLastOrder(
        @Query("shopId") shopId: Int,
        @Query("memberCode") memberCode: String,
    ): Response<ApiResult<OrderSummary>>

    /**
     * pageIndex is sent under the key page.
     */
    @GET("api/web/getLatestPurchasedList")
    suspend fun getLatestPurchasedList(
        @Query("page") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
    ): Response<ApiResult<List<SalePageSummary>>>

    /**
     * Paged by page and pageSize within one shop; each element of the ApiResult list is an
     * Article.
     */
    @GET("api/web/getArticleList")
    suspend fun getArticleList(
        @Query("shopId") shopId: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Response<ApiResult<List<Article>>>

    @GET("api/web/getVideoDetail")
    suspend fun getVideoDetail(@Query("videoId") videoId: Int): Response<ApiResult<Video>>

    /**
     * The suspend form of WebApiService.getTraceSalePageInsertItem, with the same String ids,
     * wrapped here in a Response.
     */
    @POST("api/web/getTraceSalePageInsertItem")
    suspend fun getTraceSalePageInsertItem(
        @Query("shopId") shopId: String,
        @Query("salePageId") salePageId: String,
    ): Response<String>

    /**
     * traceId and salePageId are both required Ints, and the outcome is a ReturnCode in the
     * Response body.
     */
    @POST("api/web/deleteTraceItem")
    suspend fun deleteTraceItem(
        @Query("traceId") traceId: Int,
        @Query("salePageId") salePageId: Int,
    ): Response<ReturnCode>

    /**
     * Takes no parameters and returns the model directly, so an HTTP error is thrown as
     * HttpException.
     */
    @GET("api/web/getMembershipCardMeta")
    suspend fun getMembershipCardMeta(): MembershipCardMeta

    @GET("api/web/getMembershipCardOperationSettings")
    suspend fun getMembershipCardOperationSettings(@Query("shopId") shopId: Int): MembershipCardOperationSettings

    /**
     * Posts the same request type as getMemberCardsDetail further down, but to a different path,
     * and returns the model directly rather than zenmetix.ApiResponse.
     */
    @POST("api/web/getMembershipCardsDetail")
    suspend fun getMembershipCardsDetail(@Body body: MemberCardsDetailRequestBody): MemberCardsDetailData

    @GET("api/web/getVIPMemberDisplaySettings")
    suspend fun getVIPMemberDisplaySettings(@Query("shopId") shopId: Int): Response<VIPMemberDisplaySettings>

    @GET("api/web/getMemberCardPrivacyPolicy")
    suspend fun getMemberCardPrivacyPolicy(@Query("shopId") shopId: Int): MemberCardPrivacyPolicy

    @GET("api/web/getIsMemberCardForgottenEnable")
    suspend fun isMemberCardForgottenEnable(@Query("shopId") shopId: Int): IsMemberCardForgottenEnable

    /**
     * The voice send, SMS send and code verification for forgotten cards all return plain models,
     * so each throws on a non-2xx reply.
     */
    @POST("api/web/sendVerifyCodeByVoice")
    suspend fun sendVerifyCodeByVoice(@Query("shopId") shopId: Int): SendVerifyCodeByVoice

    @POST("api/web/sendForgottenMembershipCardSMS")
    suspend fun sendForgottenMembershipCardSMS(@Query("shopId") shopId: Int): SendForgottenMembershipCardSMSData

    @POST("api/web/verifyForgottenMembershipCardCode")
    suspend fun verifyForgottenMembershipCardCode(@Query("shopId") shopId: Int, @Query("verifyCode") verifyCode: String): ReturnCode

    /**
     * Unlike the Rx getShopInformation, this one also sends a required param String.
     */
    @GET("api/web/getShopInformation")
    suspend fun getShopInformation(@Query("shopId") shopId: Int, @Query("param") param: String): ShopInformation

    /**
     * Returns MemberBindCardData directly, the same model that setDefaultMemberCard returns inside
     * a Response.
     */
    @POST("api/web/bindMemberCard")
    suspend fun bindMemberCard(@Body body: MemberBindCardRequestBody): MemberBindCardData

    @POST("api/web/setDefaultMemberCard")
    suspend fun setDefaultMembershipCard(@Body body: MemberDefaultCardSettingRequestBody): MemberDefaultCardSettingData

    /**
     * Coupon calls use the api/coupon group and return Response, so failures come back as values;
     * couponId is a Long here.
     */
    @GET("api/coupon/getShopCouponDetail")
    suspend fun getShopCouponDetail(@Query("couponId") couponId: Long): Response<com.torlanix.data.model.php.PhpCouponList>

    /**
     * latitude and longitude are non-null Doubles sent under their full names, unlike the lat and
     * lng keys of getLocationList.
     */
    @POST("api/coupon/verifyShopCoupon")
    suspend fun verifyShopCoupon(
        @Query("couponId") couponId: Long,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
    ): Response<com.torlanix.data.model.php.PhpCouponVerify>

    /**
     * The ApiResult list holds com.torlanix.module.coupon.model.Coupon items, not the php coupon
     * models of the calls above.
     */
    @GET("api/coupon/getPointExchangeCouponList")
    suspend fun getPointExchangeCouponList(@Query("shopId") shopId: Int): Response<com.torlanix.data.model.apiresponse.ApiResult<List<com.torlanix.module.coupon.model.Coupon>>>

    /**
     * The point value is parsed as java.math.BigDecimal, so fractional points keep exact decimal
     * digits instead of passing through a binary Double.
     */
    @GET("api/coupon/getMemberPoint")
    suspend fun getMemberPoint(@Query("shopId") shopId: Int): Response<com.torlanix.data.model.apiresponse.ApiResult<java.math.BigDecimal>>

    /**
     * Returns a BigDecimal in the same ApiResult wrapper as getMemberPoint.
     */
    @POST("api/coupon/exchangePointCoupon")
    suspend fun exchangePointCoupon(@Query("couponId") couponId: Long): Response<com.torlanix.data.model.apiresponse.ApiResult<java.math.BigDecimal>>

    @POST("api/coupon/collectAllCoupons")
    suspend fun collectAllCoupons(@Query("shopId") shopId: Int): Response<com.torlanix.data.model.apiresponse.ApiResult<Int>>

    /**
     * Each basket entry is parsed as a promotion.detail.PromoteBasket.Item inside the ApiResult
     * list.
     */
    @GET("api/coupon/getPromotionBasket")
    suspend fun getPromotionBasket(@Query("promotionId") promotionId: Int): Response<com.torlanix.data.model.apiresponse.ApiResult<List<promotion.detail.PromoteBasket.Item>>>
    // member: loyalty and location reward points
    @GET("api/web/getLoyaltyPointDetail")
    suspend fun getLoyaltyPointDetail(
        @Query("shopId") shopId: Int,
        @Query("memberId") memberId: Int,
    ): Response<com.torlanix.data.model.brivanor.LoyaltyPointDetailReturnCode>

    @GET("api/web/getLocationRewardPoint")
    suspend fun getLocationRewardPoint(
        @Query("shopId") shopId: Int,
        @Query("memberId") memberId: Int,
    ): Response<com.torlanix.data.model.brivanor.LocationRewardPointReturnCode>

    /**
     * All three ids are required, and the result is a plain ReturnCode inside the Response.
     */
    @POST("api/web/exchangeLocationRewardGift")
    suspend fun exchangeLocationRewardGift(
        @Query("shopId") shopId: Int,
        @Query("memberId") memberId: Int,
        @Query("giftId") giftId: Int,
    ): Response<ReturnCode>

    // member: member zone
    @GET("api/web/getIsPhantomMember")
    suspend fun getIsPhantomMember(): Response<com.torlanix.data.model.brivanor.PhantomMember>

    @GET("api/web/getVipInfo")
    suspend fun getVipInfo(@Query("shopId") shopId: Int, @Query("canRealName") canRealName: Boolean): Response<com.torlanix.data.model.brivanor.VipMemberDataRoot>

    /**
     * Returns zenmetix.ApiResponse directly, not inside a Response, so a non-2xx status throws
     * before the wrapper is seen.
     */
    @GET("api/web/getVipMemberDisplay")
    suspend fun getVipMemberDisplay(@Query("shopId") shopId: Int): zenmetix.ApiResponse<List<zenmetix.VipMemberDisplay>>

    @GET("api/web/getVipMemberSettings")
    suspend fun getVipMemberSettings(@Query("shopId") shopId: Int): zenmetix.ApiResponse<List<zenmetix.VipMemberSettings>>

    @GET("api/web/getVipMemberDisplayLink")
    suspend fun getVipMemberDisplayLink(@Query("shopId") shopId: Int): Response<com.torlanix.data.model.brivanor.VipMemberDisplayLink>

    @GET("api/web/getLoyaltyPoints")
    suspend fun getLoyaltyPoints(@Query("memberId") memberId: Int): Response<com.torlanix.data.model.brivanor.TotalBalancePointReturnCode>

    @GET("api/web/getCrmMemberTier")
    suspend fun getCrmMemberTier(@Query("memberId") memberId: Int): Response<com.torlanix.data.model.brivanor.CrmMemberTierData>

    /**
     * Takes the same parameters and returns the same model as getOpenCardPresentStatus below; only
     * the path differs. appVer is a String here, whereas getQuickCheckoutOrderInfo takes it as an
     * Int.
     */
    @GET("api/web/getNonVipOpenCardPresentStatus")
    suspend fun getNonVipOpenCardPresentStatus(
        @Query("companyId") companyId: Int,
        @Query("appVer") appVer: String,
    ): Response<com.torlanix.data.model.brivanor.PresentStatus>

    /**
     * Takes companyId, while the Rx getOpenCardPresentStatus on the same path takes shopId.
     */
    @GET("api/web/getOpenCardPresentStatus")
    suspend fun getOpenCardPresentStatus(
        @Query("companyId") companyId: Int,
        @Query("appVer") appVer: String,
    ): Response<com.torlanix.data.model.brivanor.PresentStatus>

    /**
     * year is sent as its Int digits alongside the member's code.
     */
    @GET("api/web/getBirthdayPresentStatus")
    suspend fun getBirthdayPresentStatus(
        @Query("year") year: Int,
        @Query("memberCode") memberCode: String,
    ): Response<com.torlanix.data.model.brivanor.PresentStatus>

    @GET("api/web/getCrmShopMemberCard")
    suspend fun getCrmShopMemberCard(@Query("companyId") companyId: Int): Response<com.torlanix.data.model.brivanor.CrmShopMemberCard>

    @GET("api/web/getShippingStatusForUser")
    suspend fun getShippingStatusForUser(@Query("memberId") memberId: Int): Response<com.torlanix.data.model.brivanor.ShippingStatus>

    @GET("api/web/getMemberPresentWithPurchase")
    suspend fun getMemberPresentWithPurchase(@Query("memberId") memberId: Int): Response<com.torlanix.data.model.brivanor.FullCostGift>

    @GET("api/web/getMemberTierCalculateDescription")
    suspend fun getMemberTierCalculateDescription(@Query("memberId") memberId: Int): Response<com.torlanix.data.model.brivanor.MemberTierCalculateDescription>

    @GET("api/web/getMemberLocationTradesSummary")
    suspend fun getMemberLocationTradesSummary(@Query("shopId") shopId: Int): Response<com.torlanix.data.model.brivanor.MemberLocationTradesSummaryRoot>

    /**
     * Like getVipMemberDisplay, returns zenmetix.ApiResponse without a Response layer.
     */
    @GET("api/web/getMemberCardMeta")
    suspend fun getMemberCardMeta(@Query("shopId") shopId: Int): zenmetix.ApiResponse<zenmetix.MemberCardMetaResponse>

    @POST("api/web/getMemberCardsDetail")
    suspend fun getMemberCardsDetail(@Body body: com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody): zenmetix.ApiResponse<zenmetix.MemberCardsDetailResponse>

    /**
     * memberId is a Long here and in bindLineToken, while most member calls in this interface take
     * an Int.
     */
    @GET("api/web/getIsLineBinding")
    suspend fun getIsLineBinding(@Query("shopId") shopId: Int, @Query("memberId") memberId: Long): Response<com.torlanix.data.model.brivanor.MemberLineBinding>

    @POST("api/web/bindLineToken")
    suspend fun bindLineToken(
        @Query("shopId") shopId: Int,
        @Query("memberId") memberId: Long,
        @Query("lineToken") lineToken: String,
    ): Response<ReturnCode>

    /**
     * appVer and lang are required Strings, sent with shopId on every call.
     */
    @GET("api/web/getLineJoiningRewardInfo")
    suspend fun getLineJoiningRewardInfo(
        @Query("shopId") shopId: Int,
        @Query("appVer") appVer: String,
        @Query("lang") lang: String,
    ): Response<com.torlanix.data.model.brivanor.LineJoiningRewardInfo>

    /**
     * A GET that returns its model directly; only uniqueId and fileType go in the query, and the
     * request carries no body.
     */
    @GET("api/web/uploadMemberPhoto")
    suspend fun uploadMemberPhoto(@Query("uniqueId") uniqueId: Int, @Query("fileType") fileType: String): com.torlanix.data.model.brivanor.UploadMemberPhotoReturnCode

    /**
     * All five values are required; itemId is a Long, and isV2 is sent as true or false.
     */
    @GET("api/web/getVIPMemberItem")
    suspend fun getVIPMemberItem(
        @Query("shopId") shopId: Int,
        @Query("itemId") itemId: Long,
        @Query("idType") idType: Int,
        @Query("appVer") appVer: String,
        @Query("isV2") isV2: Boolean,
    ): Response<com.torlanix.data.model.brivanor.VipMemberItemData>

    @POST("api/web/deleteMemberPhoto")
    suspend fun deleteMemberPhoto(@Query("memberId") memberId: Int): Response<ReturnCode>
    /**
     * The link request is serialized into the body, and the result is a String inside ApiResult.
     */
    @POST("api/web/getShortLink")
    suspend fun getShortLink(@Body request: app.coupon.LinkRequest): Response<ApiResult<String>>

    /**
     * shopId is a String here, and the model is returned directly, so an HTTP error throws.
     */
    @GET("api/web/getOuterPoint")
    suspend fun getOuterPoint(@Query("shopId") shopId: String): com.torlanix.data.model.brand.OuterPoint

    @GET("api/web/getShopIntroduction")
    suspend fun getShopIntroduction(@Query("shopId") shopId: Int): Response<com.torlanix.data.model.shopinfo.ShopIntroduction>

    /**
     * Returns ApiResult directly, with no Response around it, so a non-2xx status throws
     * HttpException.
     */
    @GET("api/web/getHotKeywords")
    suspend fun getHotKeywords(@Query("shopId") shopId: Int): ApiResult<List<String>>

    /**
     * keyword is non-null, and Retrofit URL-encodes it, so spaces and non-ASCII text are escaped
     * in the query.
     */
    @GET("api/web/getSearchSuggestion")
    suspend fun getSearchSuggestion(@Query("shopId") shopId: Int, @Query("keyword") keyword: String): ApiResult<List<String>>

    /**
     * cvsType and locationId are omitted when null, while deliveryMethodCode and isRetailLocation
     * are always sent.
     */
    @POST("api/web/arrangeAvailableLocation")
    suspend fun arrangeAvailableLocation(
        @Query("deliveryMethodCode") deliveryMethodCode: String,
        @Query("shopId") shopId: Int,
        @Query("cvsType") cvsType: Int?,
        @Query("locationId") locationId: Long?,
        @Query("isRetailLocation") isRetailLocation: Boolean,
    ): Response<ArrangeAvailableLocationResponse>

    @GET("api/web/getMemberLocationList")
    suspend fun getMemberLocationList(
        @Query("shopId") shopId: Int,
        @Query("isDefaultOnly") isDefaultOnly: Boolean,
    ): Response<MemberLocationListResponse>

    /**
     * deliveryMethodCode is the only parameter, so no shopId is sent.
     */
    @GET("api/web/getArrangeableLocationList")
    suspend fun getArrangeableLocationList(
        @Query("deliveryMethodCode") deliveryMethodCode: String,
    ): Response<ArrangeableLocationListResponse>

    @GET("api/web/getNearByRetailStoreStocks")
    suspend fun getNearByRetailStoreStocks(
        @Query("shopId") shopId: Int,
        @Query("salePageId") salePageId: Int,
    ): Response<NearbyRetailStoreStocks>

    /**
     * locationId is a Long, matching the nullable Long locationId of arrangeAvailableLocation.
     */
    @POST("api/web/removeMemberLocation")
    suspend fun removeMemberLocation(
        @Query("shopId") shopId: Int,
        @Query("locationId") locationId: Long,
    ): Response<RemoveMemberLocationResponse>

    /**
     * Uses the same path as the Rx getShoppingCart, but sends only shopId and parses the reply as
     * ShoppingCartV4 rather than as a String.
     */
    @GET("api/web/getShoppingCart")
    suspend fun getShoppingCartV4(@Query("shopId") shopId: Int): Response<ShoppingCartV4>

    /**
     * A Response around an ApiResult around a list, so an empty list, a failed ApiResult and an
     * HTTP error are three different outcomes.
     */
    @GET("api/web/getShoppingCartPreview")
    suspend fun getShoppingCartPreview(@Query("shopId") shopId: Int): Response<ApiResult<List<ShoppingCartPreviewWrapper>>>

    @POST("api/web/setShoppingCartDeliveryOption")
    suspend fun setShoppingCartDeliveryOption(
        @Query("shopId") shopId: Int,
        @Query("optionId") optionId: Int,
    ): Response<ReturnCode>

    /**
     * cardLastFour is left out when null, while payType is always sent.
     */
    @POST("api/web/setShoppingCartPayType")
    suspend fun setShoppingCartPayType(
        @Query("shopId") shopId: Int,
        @Query("payType") payType: String,
        @Query("cardLastFour") cardLastFour: String?,
    ): Response<ReturnCode>

    @POST("api/web/setShoppingCartGift")
    suspend fun setShoppingCartGift(
        @Query("shopId") shopId: Int,
        @Query("giftIndex") giftIndex: Int,
    ): Response<ReturnCode>

    @GET("api/web/getShopPayTypeList")
    suspend fun getShopPayTypeList(@Query("shopId") shopId: Int): Response<ApiResult<ShopPayTypeList>>

    /**
     * Posts to the api/cart group rather than api/web. isWholesale is an Int and isQty1 a Boolean,
     * so one flag goes out as a number and the other as true or false.
     */
    @POST("api/cart/addItem")
    suspend fun addShoppingCartItem(
        @Query("shopId") shopId: Int,
        @Query("salePageId") salePageId: Int,
        @Query("skuId") skuId: Int,
        @Query("qty") qty: Int,
        @Query("source") source: String,
        @Query("isWholesale") isWholesale: Int,
        @Query("isQty1") isQty1: Boolean,
    ): Response<ReturnCode>

    /**
     * Sends shopId in the query and the modify request as the JSON body of one POST.
     */
    @POST("api/web/modifyShoppingCartItemQty")
    suspend fun modifyShoppingCartItemQty(
        @Query("shopId") shopId: Int,
        @Body request: com.torlanix.data.model.shoppingcart.v4.ModifyShoppingCartItemRequest,
    ): Response<com.torlanix.data.model.shoppingcart.v4.ModifyShoppingCartItemResponse>

    /**
     * Takes only salePageId, with no shopId.
     */
    @GET("api/web/getSalePageRealTimeData")
    suspend fun getSalePageRealTimeData(
        @Query("salePageId") salePageId: Int,
    ): Response<com.torlanix.data.model.salepage.SalePageRealTimeData>

    @GET("api/web/getRewardCampaignList")
    suspend fun getRewardCampaignList(
        @Query("shopId") shopId: Int,
    ): Response<ApiResult<List<com.torlanix.data.model.reward.RewardPointList>>>

    @GET("api/web/getRewardGiftList")
    suspend fun getRewardGiftList(
        @Query("campaignId") campaignId: Int,
    ): Response<ApiResult<com.torlanix.data.model.reward.RewardGiftListData>>

    @POST("api/web/exchangeRewardGift")
    suspend fun exchangeRewardGift(
        @Query("giftId") giftId: Int,
    ): Response<ApiResult<Int>>

    /**
     * Takes shopId and salePageId, whereas deleteTraceItem takes traceId and salePageId.
     */
    @POST("api/web/deleteTraceSalePageItem")
    suspend fun deleteTraceSalePageItem(
        @Query("shopId") shopId: Int,
        @Query("salePageId") salePageId: Int,
    ): Response<ReturnCode>

    @GET("api/web/getCartPriceHint")
    suspend fun getCartPriceHint(
        @Query("shopId") shopId: Int,
        @Query("serviceType") serviceType: String,
    ): Response<ApiResult<com.torlanix.data.model.shoppingcart.CartPriceHint>>

    /**
     * The fully qualified retrofit2.http.Query is the same annotation as the imported Query. The
     * model is returned directly, so an HTTP error throws.
     */
    @GET("api/web/getSidebar")
    suspend fun getSidebar(@retrofit2.http.Query("shopId") shopId: Int): navigation.data.SidebarAnswer
    // observer: the member's back-in-stock alerts
    @GET("api/web/getBackInStockList")
    suspend fun getBackInStockList(
        @Query("shopId") shopId: Int,
        @Query("memberCode") memberCode: String,
    ): Response<ApiResult<List<app.backinstock.CouponDialogPresenter.Product>>>
}
