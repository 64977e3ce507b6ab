/*
 * Declares the shop's web endpoints that callers consume as RxJava 2 Flowables: promotions, cart
 * and tracking writes, VIP and registration data, referee insertion, push and email notification
 * settings, shop and country profile lookups, and a delivery reminder. Each call yields a Flowable
 * of its model, so the Retrofit instance needs a Flowable call adapter and a converter for each
 * model type.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.notify.NotifyProfileInputData
import com.torlanix.data.model.promotion.PromotionDetail
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.brivanor.PhantomMember
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.RegistrationSettingToggle
import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.data.model.shoppingcart.v4.SendToCartReturnCode
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The shop's web API as Rx calls; same endpoints and scheme as [WebApiServiceKt]. */
interface WebApiService {
    /**
     * promotionId and noTimeConstraint are nullable and omitted when null, so (5, null, null)
     * sends only shopId=5.
     */
    @GET("api/web/getPromotionDetailList")
    fun getPromotionDetailList(
        @Query("shopId") shopId: Int,
        @Query("promotionId") promotionId: Int?,
        @Query("noTimeConstraint") noTimeConstraint: Int?,
    ): Flowable<PromotionDetail>

    /**
     * All six values travel as query parameters on a POST. mobile is left out when null, while the
     * Int ids are always present.
     */
    @POST("api/web/getShoppingCartRemoveItem")
    fun getShoppingCartRemoveItem(
        @Query("shopId") shopId: Int,
        @Query("itemLineId") itemLineId: Int,
        @Query("customerId") customerId: Int,
        @Query("itemNum") itemNum: Int,
        @Query("mobile") mobile: String?,
        @Query("salePageId") salePageId: Int,
    ): Flowable<String>

    /**
     * shopId and salePageId are Strings here, unlike the Int ids the other calls take, so the
     * caller converts them.
     */
    @POST("api/web/getTraceSalePageInsertItem")
    fun getTraceSalePageInsertItem(
        @Query("shopId") shopId: String,
        @Query("salePageId") salePageId: String,
    ): Flowable<String>

    @GET("api/web/getVipInfo")
    fun getVipInfo(
        @Query("shopId") shopId: Int,
        @Query("canRealName") canRealName: Boolean,
    ): Flowable<VipMemberDataRoot>

    /**
     * referrer, couponId, locationId and employeeCode are nullable and left out when null, while
     * shopId, refereeCouponId and isWebOnly are always sent.
     */
    @POST("api/web/insertAppReferee")
    fun insertAppReferee(
        @Query("referrer") referrer: String?,
        @Query("shopId") shopId: Int,
        @Query("refereeCouponId") refereeCouponId: Int,
        @Query("couponId") couponId: Int?,
        @Query("isWebOnly") isWebOnly: Boolean,
        @Query("locationId") locationId: Int?,
        @Query("employeeCode") employeeCode: String?,
    ): Flowable<RefereeInsert>

    /**
     * Sends the profile as a JSON body. getAPPPushProfileDataV2 below uses the same path name with
     * a GET and a shopId.
     */
    @POST("api/web/setAPPPushProfileDataV2")
    fun setAPPPushProfileDataV2(@Body data: NotifyProfileInputData): Flowable<ReturnCode>

    @GET("api/web/getIsPhantomMember")
    fun getIsPhantomMember(): Flowable<PhantomMember>

    @GET("api/web/getRegistrationSettingToggle")
    fun getRegistrationSettingToggle(@Query("memberId") memberId: Int): Flowable<RegistrationSettingToggle>

    @GET("api/web/getVIPMemberItemForRegistrationSetting")
    fun getVIPMemberItemForRegistrationSetting(@Query("memberId") memberId: Int): Flowable<VipMemberItemData>

    @POST("api/web/getSendToCart")
    fun getSendToCart(@Query("sendToCartId") sendToCartId: String): Flowable<SendToCartReturnCode>

    /**
     * Every argument is non-null, so all six keys are always in the query; version is sent as an
     * Int.
     */
    @GET("api/web/getShoppingCart")
    fun getShoppingCart(
        @Query("shopId") shopId: Int,
        @Query("cartSource") cartSource: String,
        @Query("token") token: String,
        @Query("locale") locale: String,
        @Query("currency") currency: String,
        @Query("version") version: Int,
    ): Flowable<String>

    @GET("api/web/getOpenCardPresentStatus")
    fun getOpenCardPresentStatus(@Query("shopId") shopId: Int): Flowable<PresentStatus>

    // member: settings
    @GET("api/web/getAPPPushProfileDataV2")
    fun getAPPPushProfileDataV2(@Query("shopId") shopId: Int): Flowable<com.torlanix.data.model.notify.NotifyProfileReturnCode>

    @GET("api/web/getEmailNotificationSetting")
    fun getEmailNotificationSetting(@Query("shopId") shopId: Int): Flowable<com.torlanix.data.model.notify.EmailNotification>

    /**
     * Mixes a query value with a body: shopId goes in the URL, and the settings model is
     * serialized into the request body.
     */
    @POST("api/web/updateEmailNotificationSetting")
    fun updateEmailNotificationSetting(
        @Query("shopId") shopId: Int,
        @Body data: com.torlanix.data.model.notify.EmailNotificationData,
    ): Flowable<com.torlanix.data.model.notify.UpdateEmailNotification>

    /**
     * Calls the getIsHasRefereeInfo path. memberId is a nullable String and is dropped when null,
     * while isNewRefereeLogin is always sent.
     */
    @GET("api/web/getIsHasRefereeInfo")
    fun getIsHasReferee(
        @Query("shopId") shopId: Int,
        @Query("memberId") memberId: String?,
        @Query("isNewRefereeLogin") isNewRefereeLogin: Boolean,
    ): Flowable<com.torlanix.data.model.referee.IsHasRefereeInfo>

    @GET("api/web/getLocationRefereeSetting")
    fun getLocationRefereeSetting(@Query("shopId") shopId: Int): Flowable<com.torlanix.data.model.referee.LocationRefereeSetting>
    @GET("api/web/getShopInformation")
    fun getShopInformation(@Query("shopId") shopId: Int): Flowable<com.torlanix.data.model.shopintroduction.ShopInformation>

    @GET("api/web/getCountryProfileList")
    fun getCountryProfileList(@Query("shopId") shopId: Int): Flowable<com.torlanix.data.model.login.GetCountryProfileListResponse>

    /**
     * Uses the api/telrinex path prefix, whereas every other call in this interface uses api/web.
     */
    @GET("api/telrinex/getDeliveryReminder")
    fun getDeliveryReminder(@Query("shopId") shopId: Int, @Query("memberId") memberId: Int): Flowable<com.torlanix.px.telrinex.DeliveryReminder>
}
