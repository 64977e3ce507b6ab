/*
 * Exposes two Retrofit interfaces whose calls return Flowables subscribed on the io scheduler.
 * retrofit() rereads the base URL from AppSettings on every service request and rebuilds the
 * Retrofit instance only when that URL has changed. JSON is mapped with Gson in upper camel case,
 * so a field returnCode reads the key "ReturnCode".
 */
package com.torlanix.base.api

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import settings.AppSettings

/** The backend's sale page and cart calls as Rx streams, at the base URL of the settings. */
object TorlaNixApiClientV2 {
    interface CdnService {
        @GET("api/cdn/getSalePageV2Info")
        fun getSalePageV2Info(
            @Header("MemberId") memberId: Int,
            @Query("salePageId") salePageId: String?,
            @Query("infoType") infoType: String,
            @Query("source") source: String,
            @Query("isCurrentVersion") isCurrentVersion: Boolean,
        ): Flowable<ApiResult<SalePageV2Info>>

        @GET("api/cdn/getRegularSalePageSetting")
        fun getRegularSalePageSetting(@Query("shopId") shopId: Int, @Query("salePageId") salePageId: Int): Flowable<ApiResult<SalePageRegularOrder>>

        @GET("api/web/getLoyaltyPoint")
        fun getLoyaltyPoint(@Query("memberId") memberId: Int): Flowable<ApiResult<Int>>
    }

    interface CartService {
        @FormUrlEncoded
        @POST("api/cart/addItem")
        fun addItem(
            @Field("shopId") shopId: Int,
            @Field("salePageId") salePageId: Int,
            @Field("skuId") skuId: Int,
            @Field("qty") qty: Int,
            @Field("source") source: String,
            @Field("isWholesale") isWholesale: Int,
            @Field("isQty1") isQty1: Boolean,
            @Field("deliverCount") deliverCount: Int?,
        ): Flowable<ReturnCode>
    }

    /**
     * The URL the current retrofit was built with. Comparing against it avoids rebuilding on every
     * call.
     */
    private var baseUrl: String? = null
    private lateinit var retrofit: Retrofit

    private fun retrofit(): Retrofit {
        val url = AppSettings.getApiBaseUrl()
        // Retrofit requires the base URL to end in "/". A settings change takes effect for
        // services created afterwards; proxies obtained earlier keep the old URL.
        if (url != baseUrl) {
            retrofit = Retrofit.Builder()
                .baseUrl(url)
                .client(OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
            baseUrl = url
        }
        return retrofit
    }

    @JvmStatic
    fun getCdnService(): CdnService = retrofit().create(CdnService::class.java)

    @JvmStatic
    fun getCartService(): CartService = retrofit().create(CartService::class.java)
}
