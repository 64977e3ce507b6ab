/*
 * Declares the coupon (CyteRo) endpoints as coroutine suspend functions: lookups by barcode,
 * availability, detail, filter settings and paged lists, plus POSTs that verify a coupon or assign
 * one to a member. Every method returns Response, so a non-2xx status does not throw; callers
 * check isSuccessful and must handle a null body themselves. Scalars travel as query parameters,
 * and the three list requests travel as JSON bodies.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.cytero.CampaignMemberBarcode
import com.torlanix.data.model.cytero.CyteRoFirstDownloadByCyteRoId
import com.torlanix.data.model.cytero.CyteRoIncludeDetail
import com.torlanix.data.model.cytero.CyteRoStatusList
import com.torlanix.data.model.cytero.CyteRoStatusListBody
import com.torlanix.data.model.cytero.CyteRoVerify
import com.torlanix.data.model.cytero.MemberCouponSetupReturnData
import com.torlanix.data.model.cytero.v2.CouponAvailabilityResponse
import com.torlanix.data.model.cytero.v2.CouponFilterSettingResponse
import com.torlanix.data.model.cytero.v2.CouponListResponse
import com.torlanix.data.model.cytero.v2.MemberCouponRequest
import com.torlanix.data.model.cytero.v2.MemberCouponResponse
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.data.model.newo2o.LocationDetailListResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The e-coupon (CyteRo) service as suspend calls; paths as in [WebApiServiceKt]. */
interface CyteRoServiceKt {
    /**
     * All six arguments are non-null, so each key is always in the query; isVerifiable goes out as
     * true or false.
     */
    @GET("api/cytero/getCampaignUsingBarcode")
    suspend fun getCampaignUsingBarcode(
        @Query("code") code: String,
        @Query("shopId") shopId: Int,
        @Query("cyteRoId") cyteRoId: Long,
        @Query("cyteRoSlaveId") cyteRoSlaveId: Long,
        @Query("sellerId") sellerId: Int,
        @Query("isVerifiable") isVerifiable: Boolean,
    ): Response<CampaignMemberBarcode>

    /**
     * basketAmount is a Long sent as plain digits, so 1500 becomes basketAmount=1500.
     */
    @GET("api/cytero/getCouponAvailability")
    suspend fun getCouponAvailability(
        @Query("shopId") shopId: Int,
        @Query("basketAmount") basketAmount: Long,
        @Query("type") type: String,
    ): Response<CouponAvailabilityResponse>

    @GET("api/cytero/getCyteRoDetail")
    suspend fun getCyteRoDetail(
        @Query("id") id: Long,
        @Query("shopId") shopId: Long,
        @Query("sellerId") sellerId: Int,
    ): Response<CyteRoIncludeDetail>

    @GET("api/cytero/getCouponFilterSettings")
    suspend fun getCouponFilterSettings(@Query("sellerId") sellerId: Int): Response<CouponFilterSettingResponse>

    /**
     * startIndex and count are passed through unchanged. type, channel and sort are nullable, and
     * Retrofit omits a query key whose value is null, so type=null sends no type key at all.
     * typeId and channelId are always sent, even when they are 0.
     */
    @GET("api/cytero/getCouponList")
    suspend fun getCouponList(
        @Query("shopId") shopId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("count") count: Int,
        @Query("status") status: Int,
        @Query("type") type: String?,
        @Query("typeId") typeId: Long,
        @Query("channel") channel: String?,
        @Query("channelId") channelId: Long,
        @Query("sort") sort: String?,
    ): Response<CouponListResponse>

    /**
     * The request model is written into the body by the Retrofit instance's converter, unlike the
     * query-only calls around it.
     */
    @POST("api/cytero/getLocationDetailList")
    suspend fun getLocationDetailList(@Body request: LocationDetailListRequest): Response<LocationDetailListResponse>

    @POST("api/cytero/getMemberCouponList")
    suspend fun getMemberCouponList(@Body request: MemberCouponRequest): Response<MemberCouponResponse>

    @POST("api/cytero/getMemberCyteRoStatusList")
    suspend fun getMemberCyteRoStatusList(@Body body: CyteRoStatusListBody): Response<CyteRoStatusList>

    /**
     * A POST with every value in the query string, so the request carries an empty body.
     */
    @POST("api/cytero/setCyteRoVerify")
    suspend fun setCyteRoVerify(
        @Query("shopId") shopId: Int,
        @Query("cyteRoId") cyteRoId: Long,
        @Query("cyteRoSlaveId") cyteRoSlaveId: Long,
        @Query("verifyCode") verifyCode: String,
    ): Response<CyteRoVerify>

    /**
     * token and email are non-null, so a caller without an email must still pass some string.
     */
    @POST("api/cytero/setMemberCyteRoByCyteRoId")
    suspend fun setMemberCyteRoByCyteRoId(
        @Query("cyteRoId") cyteRoId: Long,
        @Query("token") token: String,
        @Query("sellerId") sellerId: Int,
        @Query("email") email: String,
    ): Response<MemberCouponSetupReturnData>

    @POST("api/cytero/setMemberFirstDownloadCyteRoByCyteRoId")
    suspend fun setMemberFirstDownloadCyteRoByCyteRoId(
        @Query("cyteRoId") cyteRoId: Long,
        @Query("token") token: String,
    ): Response<CyteRoFirstDownloadByCyteRoId>
}
