/*
 * Declares the shop's CDN read endpoints as Retrofit suspend functions, each a GET on an api/cdn
 * path with its arguments sent as query parameters. Every call returns the raw Retrofit Response,
 * so an HTTP error status comes back as a value and only a network failure throws. Callers turn a
 * response into its body with unwrap from ApiResponseUnwrapper, then check the body's own return
 * code. Many payloads sit inside ApiResult; the rest come back as their own response types.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.promotion.PromotionAdditionalInfoResponse
import com.torlanix.data.model.promotion.PromotionTabResponse
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingReturnCode
import com.torlanix.data.model.storestock.StoreStockDescription
import com.torlanix.data.model.storestock.StoreStockList
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import com.torlanix.data.model.px.CityAreaListResponse
import com.torlanix.data.model.px.RetailStoreListResponse
import com.torlanix.data.model.px.RetailStoreSearchResponse

/** The shop's cached (CDN) reads as suspend calls; paths as in [WebApiServiceKt]. */
interface CdnServiceKt {
    /**
     * Here and in the calls below, Retrofit leaves a null query argument such as clearCache out of
     * the URL entirely rather than sending it empty.
     */
    @GET("api/cdn/getPromotionAdditionalInfo")
    suspend fun getPromotionAdditionalInfo(
        @Query("shopId") shopId: Int,
        @Query("promotionId") promotionId: Int,
        @Query("clearCache") clearCache: String?,
    ): Response<PromotionAdditionalInfoResponse>

    @GET("api/cdn/getPromotionTabList")
    suspend fun getPromotionTabList(@Query("shopId") shopId: Int): Response<PromotionTabResponse>

    /**
     * All five identifiers are non-null, so each always appears in the query, even as 0 or an
     * empty string.
     */
    @GET("api/cdn/getPromotionEngineDetail")
    suspend fun getPromotionEngineDetail(
        @Query("shopId") shopId: Int,
        @Query("promotionEngineId") promotionEngineId: Int,
        @Query("promotionEngineCouponId") promotionEngineCouponId: Int,
        @Query("promotionEngineCouponDiscountCode") promotionEngineCouponDiscountCode: String,
        @Query("orderId") orderId: Long,
    ): Response<PromotionEngineDetail>

    /**
     * Paged by pageNumber and countPerPage. sortBy, sequence, shopCategoryId, clearCache and type
     * are dropped from the query when null, while keyword is always sent, even when empty.
     */
    @GET("api/cdn/getShopPromotionDiscountList")
    suspend fun getShopPromotionDiscountList(
        @Query("shopId") shopId: Int,
        @Query("discountId") discountId: Int,
        @Query("keyword") keyword: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("countPerPage") countPerPage: Int,
        @Query("sortBy") sortBy: String?,
        @Query("sequence") sequence: String?,
        @Query("shopCategoryId") shopCategoryId: Int?,
        @Query("clearCache") clearCache: String?,
        @Query("type") type: String?,
    ): Response<PromotionDiscount>

    @GET("api/cdn/getShopPayShippingTypeDisplaySettingList")
    suspend fun getShopPayShippingTypeDisplaySettingList(
        @Query("shopId") shopId: Int,
        @Query("clearCache") clearCache: String?,
    ): Response<ShopPayShippingReturnCode>

    /**
     * Paged by page and pageSize, unlike the sale page list calls further down, which use
     * startIndex and maxCount; tagId goes as a string.
     */
    @GET("api/cdn/getPromotionEngineSalePageList")
    suspend fun getPromotionEngineSalePageList(
        @Query("shopId") shopId: Int,
        @Query("promotionEngineId") promotionEngineId: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sortingType") sortingType: Int,
        @Query("tagId") tagId: String,
    ): Response<PromotionEngineSalePageList>

    /**
     * Both regional stock calls take a SKU id and a pageSize and return the list inside ApiResult;
     * they differ in the path and in whether an area id or a city id is sent.
     */
    @GET("api/cdn/getStoreStockByArea")
    suspend fun getStoreStockByArea(
        @Query("areaId") areaId: Int,
        @Query("skuId") skuId: Long,
        @Query("pageSize") pageSize: Int,
    ): Response<ApiResult<StoreStockList>>

    @GET("api/cdn/getStoreStockByCity")
    suspend fun getStoreStockByCity(
        @Query("cityId") cityId: Int,
        @Query("skuId") skuId: Long,
        @Query("pageSize") pageSize: Int,
    ): Response<ApiResult<StoreStockList>>

    @GET("api/cdn/getStoreStockDescription")
    suspend fun getStoreStockDescription(@Query("pageSize") pageSize: Int): Response<ApiResult<StoreStockDescription>>

    /**
     * Unlike the regional stock calls, skuId here is an Int and there is no page size; timestamp
     * is sent as a plain query value.
     */
    @GET("api/cdn/getOverseaStoreStock")
    suspend fun getOverseaStoreStock(
        @Query("skuId") skuId: Int,
        @Query("timestamp") timestamp: Long,
    ): Response<ApiResult<StoreStockList>>

    /**
     * Two getSalePageV2Info overloads share this path. This one takes version as an Int and
     * returns SalePageV2Info directly; the later one takes a String version and returns it inside
     * ApiResult. So the argument type decides the response shape.
     */
    @GET("api/cdn/getSalePageV2Info")
    suspend fun getSalePageV2Info(
        @Query("shopId") shopId: Int,
        @Query("salePageId") salePageId: String,
        @Query("version") version: Int,
        @Query("source") source: String,
        @Query("isShowAll") isShowAll: Boolean,
        @Query("clearCache") clearCache: String?,
    ): Response<com.torlanix.data.model.salepagev2info.SalePageV2Info>
    // member: member zone
    @GET("api/cdn/getBrivaNorSettingList")
    suspend fun getBrivaNorSettingList(@Query("memberId") memberId: Int): retrofit2.Response<com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode>

    /**
     * Like the location calls below, isRetailStore is omitted when null, so the server then
     * receives no filter at all rather than false.
     */
    @GET("api/cdn/getCityAreaList")
    suspend fun getCityAreaList(
        @Query("shopId") shopId: Int,
        @Query("isRetailStore") isRetailStore: Boolean?,
    ): Response<CityAreaListResponse>

    /**
     * Location lists come three ways: by area with page and pageSize paging, by coordinates
     * without paging, and by keyword search with paging and its own RetailStoreSearchResponse.
     */
    @GET("api/cdn/getLocationListByArea")
    suspend fun getLocationListByArea(
        @Query("shopId") shopId: Int,
        @Query("areaId") areaId: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("isRetailStore") isRetailStore: Boolean?,
    ): Response<RetailStoreListResponse>

    /**
     * lat and lng are nullable; either one that is null is left out of the query, so a call
     * without a known position still goes out.
     */
    @GET("api/cdn/getLocationList")
    suspend fun getLocationList(
        @Query("shopId") shopId: Int,
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?,
        @Query("isRetailStore") isRetailStore: Boolean?,
    ): Response<RetailStoreListResponse>

    @GET("api/cdn/getLocationListBySearch")
    suspend fun getLocationListBySearch(
        @Query("shopId") shopId: Int,
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("isRetailStore") isRetailStore: Boolean?,
    ): Response<RetailStoreSearchResponse>

    @GET("api/cdn/getSalePageV2Info")
    suspend fun getSalePageV2Info(
        @Query("shopId") shopId: Int,
        @Query("salePageId") salePageId: String,
        @Query("version") version: String,
        @Query("source") source: String,
        @Query("isShowAll") isShowAll: Boolean,
        @Query("clearCache") clearCache: String?,
    ): Response<ApiResult<com.torlanix.data.model.salepagev2info.SalePageV2Info>>

    @GET("api/cdn/getRegularSalePageSetting")
    suspend fun getRegularSalePageSetting(
        @Query("shopId") shopId: Int,
        @Query("salePageId") salePageId: String,
    ): Response<ApiResult<com.torlanix.data.model.salepage.SalePageRegularOrder>>

    /**
     * The sale page list calls page by startIndex and maxCount; tags goes as one query string.
     */
    @GET("api/cdn/getSalePageListByTags")
    suspend fun getSalePageListByTags(
        @Query("shopId") shopId: Int,
        @Query("tags") tags: String,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
    ): Response<ApiResult<com.torlanix.data.model.salepage.SalePageListData>>

    /**
     * tags defaults to null here and is then left out of the query, while orderBy is always
     * required.
     */
    @GET("api/cdn/getSalePageListByCategory")
    suspend fun getSalePageListByCategory(
        @Query("shopId") shopId: Int,
        @Query("categoryId") categoryId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
        @Query("orderBy") orderBy: String,
        @Query("tags") tags: String? = null,
    ): Response<ApiResult<com.torlanix.data.model.salepage.SalePageListData>>

    /**
     * keyword may be null, which requests the category's filter groups with no search term in the
     * query.
     */
    @GET("api/cdn/getSalePageFilterGroups")
    suspend fun getSalePageFilterGroups(
        @Query("shopId") shopId: Int,
        @Query("categoryId") categoryId: Int,
        @Query("keyword") keyword: String?,
    ): Response<ApiResult<List<com.torlanix.data.model.salepage.SalePageFilterGroup>>>

    @GET("api/cdn/getBrandInfo")
    suspend fun getBrandInfo(
        @Query("shopId") shopId: Int,
        @Query("brandId") brandId: Int,
    ): Response<ApiResult<com.torlanix.data.model.salepage.BrandInfo>>

    /**
     * Brand lists send tabId alongside the brand id and use the same startIndex and maxCount
     * paging; tags is required here, unlike in the category call.
     */
    @GET("api/cdn/getBrandSalePageList")
    suspend fun getBrandSalePageList(
        @Query("shopId") shopId: Int,
        @Query("brandId") brandId: Int,
        @Query("tabId") tabId: Int,
        @Query("orderBy") orderBy: String,
        @Query("tags") tags: String,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
    ): Response<ApiResult<com.torlanix.data.model.salepage.SalePageListData>>

    @GET("api/cdn/getBrandFilterGroups")
    suspend fun getBrandFilterGroups(
        @Query("shopId") shopId: Int,
        @Query("brandId") brandId: Int,
    ): Response<ApiResult<List<com.torlanix.data.model.salepage.SalePageFilterGroup>>>

    @GET("api/cdn/getSalePageListByKeyword")
    suspend fun getSalePageListByKeyword(
        @Query("shopId") shopId: Int,
        @Query("keyword") keyword: String,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
        @Query("orderBy") orderBy: String,
    ): Response<ApiResult<com.torlanix.data.model.salepage.SalePageListData>>

    // observer: the PX list's categories (parentId 0: the root ones)
    @GET("api/cdn/getShopCategoryList")
    suspend fun getShopCategoryList(
        @Query("shopId") shopId: Int,
        @Query("parentId") parentId: Int,
    ): Response<ApiResult<List<com.torlanix.px.salepagelist.PxCategory>>>
}
