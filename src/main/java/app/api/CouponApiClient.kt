/*
 * Exposes coupon endpoints of a CyteRoServiceKt as suspend functions, each of which forwards its
 * arguments to the matching service method and returns that response passed through unwrap.
 * couponService must be assigned before any function here runs. Reading it earlier throws
 * UninitializedPropertyAccessException. Wrapper arguments such as CouponType, CouponChannel and
 * CouponSort are reduced to their value fields for the parameter-list calls. getMemberCouponList
 * instead bundles its arguments into one MemberCouponRequest. The object keeps no other state, so
 * once the service is set the calls can be made in any order.
 */
package app.api

import com.torlanix.data.model.cytero.CampaignMemberBarcode
import com.torlanix.data.model.cytero.CyteRoFirstDownloadByCyteRoId
import com.torlanix.data.model.cytero.CyteRoIncludeDetail
import com.torlanix.data.model.cytero.CyteRoStatusList
import com.torlanix.data.model.cytero.CyteRoStatusListBody
import com.torlanix.data.model.cytero.CyteRoVerify
import com.torlanix.data.model.cytero.MemberCouponSetupReturnData
import com.torlanix.data.model.cytero.v2.CouponAvailabilityResponse
import com.torlanix.data.model.cytero.v2.CouponChannel
import com.torlanix.data.model.cytero.v2.CouponFilterSettingResponse
import com.torlanix.data.model.cytero.v2.CouponListResponse
import com.torlanix.data.model.cytero.v2.CouponSort
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.data.model.cytero.v2.CouponTypeRequest
import com.torlanix.data.model.cytero.v2.MemberCouponRequest
import com.torlanix.data.model.cytero.v2.MemberCouponResponse
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.data.model.newo2o.LocationDetailListResponse
import com.torlanix.retrofit.unwrap
import com.torlanix.retrofit.apiservice.CyteRoServiceKt

object CouponApiClient {
    /**
     * Every function in this object reads this one instance. The object never assigns it itself,
     * so it has to be set from outside before the first call.
     */
    lateinit var couponService: CyteRoServiceKt

    /**
     * Arguments go through in this exact positional order. basketAmount and itemAmount are both
     * Long, so swapping them still compiles and sends wrong values.
     */
    suspend fun getCampaignUsingBarcode(
        barcode: String,
        sellerId: Int,
        basketAmount: Long,
        itemAmount: Long,
        memberStatus: Int,
        eventKey: Boolean
    ): CampaignMemberBarcode = couponService
        .getCampaignUsingBarcode(
            barcode,
            sellerId,
            basketAmount,
            itemAmount,
            memberStatus,
            eventKey
        ).unwrap()

    /**
     * A null CouponType.value is sent as an empty string through orEmpty. getCouponList, by
     * contrast, forwards value unchanged.
     */
    suspend fun getCouponAvailability(
        shopId: Int,
        getFirstDownloadCytero: Long,
        basketAmount: CouponType
    ): CouponAvailabilityResponse = couponService
        .getCouponAvailability(
            shopId,
            getFirstDownloadCytero,
            basketAmount.value.orEmpty()
        ).unwrap()

    suspend fun getCouponDetail(
        cyteRoId: Long,
        shopId: Long,
        sellerId: Int
    ): CyteRoIncludeDetail = couponService
        .getCyteRoDetail(
            cyteRoId,
            shopId,
            sellerId
        ).unwrap()

    suspend fun getCouponFilterSettings(
        sellerId: Int
    ): CouponFilterSettingResponse = couponService
        .getCouponFilterSettings(
            sellerId
        ).unwrap()

    /**
     * All three wrappers are reduced to their value fields. couponTypeId and channelId travel as
     * separate parameters next to them.
     */
    suspend fun getCouponList(
        shopId: Int,
        startIndex: Int,
        count: Int,
        status: Int,
        couponType: CouponType,
        couponTypeId: Long,
        channel: CouponChannel,
        channelId: Long,
        sort: CouponSort
    ): CouponListResponse = couponService
        .getCouponList(
            shopId,
            startIndex,
            count,
            status,
            couponType.value,
            couponTypeId,
            channel.value,
            channelId,
            sort.value
        ).unwrap()

    suspend fun getLocationDetailList(detailListRequest: LocationDetailListRequest): LocationDetailListResponse =
        couponService.getLocationDetailList(detailListRequest).unwrap()

    suspend fun getMemberCouponList(
        shopId: Int,
        startIndex: Int,
        count: Int,
        status: Int,
        couponType: CouponType,
        couponTypeId: Long,
        channel: CouponChannel,
        channelId: Long,
        sort: CouponSort,
        couponIds: List<Long>
    ): MemberCouponResponse {
        // Only the coupon type is flattened here, paired with couponTypeId in a CouponTypeRequest.
        // channel and sort go into the request as whole objects, unlike in getCouponList.
        // couponIds is passed on as given, including when it is empty.
        val request = MemberCouponRequest(
            shopId,
            startIndex,
            count,
            status,
            CouponTypeRequest(
                couponType.value,
                couponTypeId
            ),
            channel,
            channelId,
            sort,
            couponIds
        )

        return couponService.getMemberCouponList(
            request
        ).unwrap()
    }

    suspend fun getMemberCyteRoStatusList(getMemberCyteRoBody: CyteRoStatusListBody): CyteRoStatusList =
        couponService.getMemberCyteRoStatusList(getMemberCyteRoBody).unwrap()

    suspend fun setCouponVerify(
        shopId: Int,
        cyteRoId: Long,
        sellerId: Long,
        userVerifyCode: String
    ): CyteRoVerify = couponService
        .setCyteRoVerify(
            shopId,
            cyteRoId,
            sellerId,
            userVerifyCode
        ).unwrap()

    suspend fun setMemberCyteRoByCyteRoId(
        shopId: Long,
        token: String,
        name: Int,
        email: String
    ): MemberCouponSetupReturnData = couponService
        .setMemberCyteRoByCyteRoId(
            shopId,
            token,
            name,
            email
        ).unwrap()

    suspend fun setMemberFirstDownloadCyteRoByCyteRoId(
        userTokenId: Long,
        token: String
    ): CyteRoFirstDownloadByCyteRoId = couponService
        .setMemberFirstDownloadCyteRoByCyteRoId(
            userTokenId,
            token
        ).unwrap()
}
