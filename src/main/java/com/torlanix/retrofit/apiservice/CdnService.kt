/*
 * Declares two Retrofit GET calls on the shop's CDN paths that return RxJava Flowables; the
 * recommended sale page call also adds every entry of params as an extra query parameter.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.layout.RecommendSalePageListReturnCode
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The shop's cached (CDN) reads as Rx calls; paths as in [WebApiServiceKt]. */
interface CdnService {
    @GET("api/cdn/getRecommendSalePageList")
    fun getRecommendSalePageList(
        @Query("shopId") shopId: Int,
        @QueryMap params: Map<String, String>,
    ): Flowable<RecommendSalePageListReturnCode>

    @GET("api/cdn/getShopHome")
    fun getShopHome(@Query("shopId") shopId: Int): Flowable<com.torlanix.data.model.shopapp.home.ShopHomeData>
}
