/*
 * Declares three coupon endpoints for Retrofit: a coupon's detail, a shop's coupon list and its
 * first-download coupons. Each call returns an RxJava 2 Flowable, so the Retrofit instance that
 * builds this interface needs a call adapter for Flowable.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.cytero.CyteRoIncludeDetail
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Query

/** The e-coupon (CyteRo) service as Rx calls; same endpoints as [CyteRoServiceKt]. */
interface CyteRoService {
    /**
     * Every query value is sent as its string form. Here shopId is a Long, while the two list
     * calls below take it as an Int.
     */
    @GET("api/cytero/getCyteRoDetail")
    fun getCyteRoDetail(
        @Query("id") id: Long,
        @Query("shopId") shopId: Long,
        @Query("sellerId") sellerId: Int,
    ): Flowable<CyteRoIncludeDetail>

    @GET("api/cytero/getShopCyteRoList")
    fun getShopCyteRoList(@Query("shopId") shopId: Int): Flowable<com.torlanix.data.model.cytero.CyteRoShopCyteRoList>

    @GET("api/coupon/getFirstDownloadCouponList")
    fun getFirstDownloadCouponList(@Query("shopId") shopId: Int): Flowable<com.torlanix.data.model.apiresponse.ApiResult<List<app.phpcoupon.PhpCouponItem>>>
}
