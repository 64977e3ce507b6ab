/*
 * Wraps one shop's startup and main-screen API endpoints behind a Retrofit Service, where every
 * request carries the shop id read from the app's integer resource. Each reply envelope is
 * unwrapped by data(), which throws unless ReturnCode equals SUCCESS. As a result, plain suspend
 * getters fail by exception, the runCatching getters return a failed Result, and the Flowable
 * sources end in an error. Two save methods write fetched settings into ThemeManager, shared
 * preferences and AppConfig, and getClipShopOrEtcSetting saves as it fetches. create() builds the
 * Service with Gson and RxJava2 adapters against the API base URL.
 */
package welcomepage

import android.content.Context
import app.cms.AppConfig
import app.cms.CmsPreferences
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.popupad.PopupAdWrapper
import io.reactivex.Flowable
import notice.AppUpdateNotice
import referral.ReferralData
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import settings.AppSettings
import theme.ThemeManager

/**
 * The welcome load's backend calls: the app notice, the shop's custom UI (its theme colours among them),
 * and the shop settings, banners, promotions, categories and notices that the home screen starts with.
 */
class CouponRepository(private val context: Context, private val service: Service) {

    /**
     * Every endpoint's envelope. Gson fills it by the serialized names, so any field can be null.
     */
    class Response<T>(
        @SerializedName("ReturnCode") val returnCode: String?,
        @SerializedName("Data") val data: T?,
        @SerializedName("Message") val message: String?
    )

    class AppNotification(val Status: String?, val OfflineMessage: String?)
    class CustomUi(val Type: String, val Key: String, val Value: String)
    class TabItem(val Key: String, val Title: String)
    class AppStatus(val IsAppDisabled: Boolean, val AnnouncementId: Int?, val AnnouncementText: String?, val ForceLogoutMessage: String?)
    data class ShopSetting(val isGroup: Boolean, val isNewProduct: Boolean, val isPoyaPayBuyEnable: Boolean = false,
                           val isCateringEnabled: Boolean = false)
    class ShopIdResponse(val sessionToken: String?, val shopId: String?)

    /**
     * Paths are relative to the base URL given in create(). The suspend methods run as coroutine
     * calls, and the Flowable ones rely on the RxJava2 call adapter added there.
     */
    interface Service {
        @GET("api/startup/notification") suspend fun notification(@Query("shopId") shopId: Int): Response<AppNotification>
        @GET("api/startup/customUi") suspend fun customUi(@Query("shopId") shopId: Int): Response<List<CustomUi>>
        @GET("api/startup/storePoolSetting") suspend fun storePoolSetting(@Query("shopId") shopId: Int): Response<Map<String, Any?>>
        @GET("api/startup/bannerSetting") suspend fun bannerSetting(@Query("shopId") shopId: Int): Response<List<Map<String, Any?>>>
        @GET("api/startup/shopSetting") suspend fun shopSetting(@Query("shopId") shopId: Int): Response<ShopSetting>
        @GET("api/startup/promotions") suspend fun promotions(@Query("shopId") shopId: Int): Response<List<Map<String, Any?>>>
        @GET("api/startup/appStart") suspend fun appStart(@Query("shopId") shopId: Int): Response<Map<String, Any?>>
        @GET("api/startup/splashUiSetting") suspend fun splashUiSetting(@Query("shopId") shopId: Int): Response<Map<String, Any?>>
        @GET("api/startup/memberNotice") suspend fun memberNotice(@Query("shopId") shopId: Int): Response<List<Map<String, Any?>>>
        @GET("api/startup/freezeNotification") suspend fun freezeNotification(@Query("shopId") shopId: Int): Response<Map<String, Any?>>
        @POST("api/startup/onlineCertification") suspend fun onlineCertification(@Query("shopId") shopId: Int): Response<String>
        @GET("api/startup/shopId") suspend fun shopId(@Query("shopId") shopId: Int): Response<ShopIdResponse>
        @GET("api/startup/productGroups") suspend fun productGroups(@Query("shopId") shopId: Int): Response<List<Map<String, Any?>>>
        /**
         * These api/main calls are unwrapped by the popup-source methods further down.
         */
        @GET("api/main/status") fun appStatus(@Query("shopId") shopId: Int): Flowable<Response<AppStatus>>
        @GET("api/main/referral") fun referral(@Query("shopId") shopId: Int): Flowable<Response<ReferralData>>
        @GET("api/main/memberSettings") fun memberSettings(@Query("shopId") shopId: Int): Flowable<Response<VIPMemberDisplaySettingsData>>
        @GET("api/main/updateNotice") fun updateNotice(@Query("shopId") shopId: Int, @Query("forced") forced: Boolean): Flowable<Response<AppUpdateNotice>>
        @GET("api/main/popupAd") fun popupAd(@Query("shopId") shopId: Int): Flowable<Response<PopupAdWrapper>>
    }

    /**
     * Read from resources on each access, so every request uses the shop id configured in the
     * build.
     */
    private val shopId get() = context.resources.getInteger(com.torlanix.R.integer.shop_id)

    /**
     * Any ReturnCode other than SUCCESS, including null, throws IllegalStateException with
     * Message, or with the code when Message is null. For example, code "API0002" with no message
     * throws IllegalStateException("API0002"). On success, the data itself may still be null.
     */
    private fun <T> Response<T>.data(): T? {
        if (returnCode != SUCCESS) throw IllegalStateException(message ?: returnCode)
        return data
    }

    /**
     * The !! turns a successful reply with null Data into a NullPointerException.
     */
    suspend fun fetchNotification(): AppNotification = service.notification(shopId).data()!!

    /**
     * A successful reply with null Data gives an empty list.
     */
    suspend fun fetchCustomUi(): List<CustomUi> = service.customUi(shopId).data().orEmpty()

    /** Keeps the custom UI's colour entries as the shop's theme. */
    fun saveCustomUi(list: List<CustomUi>) {
        // Only entries whose Type is "color" are kept, mapped Key to Value. With duplicate keys
        // the last entry wins, since associate keeps the last pair.
        ThemeManager.getInstance().setColors(list.filter { it.Type == "color" }.associate { it.Key to it.Value })
    }

    /**
     * runCatching turns network errors and a non-success code into a failed Result instead of
     * throwing.
     */
    suspend fun getStorePoolSetting() = runCatching { service.storePoolSetting(shopId).data() }

    suspend fun getBannerSetting() = service.bannerSetting(shopId).data()

    /**
     * Fetches the same list as fetchCustomUi.
     */
    suspend fun getCoUiList(): List<CustomUi> = fetchCustomUi()

    /** The bottom-bar tabs among the custom UI entries, those under the given key prefix. */
    fun getTabItems(list: List<CustomUi>, prefix: String): List<TabItem> =
        list.filter { it.Type == "tab" && it.Key.startsWith(prefix) }.map { TabItem(it.Key, it.Value) }

    /**
     * Saves the setting before handing it back. Null Data skips the save and returns null.
     */
    suspend fun getClipShopOrEtcSetting(): ShopSetting? = service.shopSetting(shopId).data()?.also { saveShopSetting(it) }

    /** Keeps the shop's pay-buy toggle where the CMS preferences read it, and its catering module switch. */
    fun saveShopSetting(setting: ShopSetting) {
        // apply() writes to disk asynchronously, but readers of this preference file see the new
        // value at once.
        context.getSharedPreferences(CmsPreferences.CmsPreference.CMS_PREFERENCE, Context.MODE_PRIVATE).edit()
            .putBoolean(CmsPreferences.CmsPreference.CMS_ENABLE_PAY_BUY_TOGGLE, setting.isPoyaPayBuyEnable).apply()
        // The catering flag is what lands in AppConfig.isEnabled.
        AppConfig.isEnabled = setting.isCateringEnabled
    }

    suspend fun getPromotions() = service.promotions(shopId).data()

    suspend fun getAppStart() = service.appStart(shopId).data()

    suspend fun getAppSplashUiSetting() = service.splashUiSetting(shopId).data()

    suspend fun getMemberNotice() = service.memberNotice(shopId).data()

    /**
     * Like getStorePoolSetting, failures come back as a Result rather than being thrown.
     */
    suspend fun syncLoadFreezeNotification() = runCatching { service.freezeNotification(shopId).data() }

    /**
     * Unlike the runCatching getters, a failure here is thrown to the caller.
     */
    suspend fun onlineCertification(): String? = service.onlineCertification(shopId).data()

    /**
     * A failed request or non-success code yields a failed Result.
     */
    suspend fun getShopIdResponse() = runCatching { service.shopId(shopId).data() }

    suspend fun getProductGroupList() = service.productGroups(shopId).data()

    /** The main screen's start-up popup sources. */
    fun appStatus(): Flowable<AppStatus> = service.appStatus(shopId).map { it.data()!! }
    /**
     * Null Data on success becomes an empty ReferralData. A non-success code still errors the
     * stream.
     */
    fun referral(): Flowable<ReferralData> = service.referral(shopId).map { it.data() ?: ReferralData() }
    /**
     * Null Data errors the stream through !!.
     */
    fun memberSettings(): Flowable<VIPMemberDisplaySettingsData> = service.memberSettings(shopId).map { it.data()!! }
    /** The update notice, forced or optional; none while the app is up to date. */
    fun updateNotice(forced: Boolean): Flowable<AppUpdateNotice> =
        service.updateNotice(shopId, forced).filter { it.data() != null }.map { it.data()!! }
    /**
     * As with referral, null Data becomes an empty PopupAdWrapper.
     */
    fun popupAd(): Flowable<PopupAdWrapper> = service.popupAd(shopId).map { it.data() ?: PopupAdWrapper() }

    companion object {
        /**
         * The only ReturnCode that data() accepts.
         */
        const val SUCCESS = "API0001"

        /**
         * Each call builds a new Retrofit instance. Gson converts the envelopes, and the RxJava2
         * adapter is what lets the Flowable methods work.
         */
        @JvmStatic
        fun create(context: Context): CouponRepository = CouponRepository(
            context,
            Retrofit.Builder().baseUrl(AppSettings.getApiBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(Service::class.java)
        )
    }
}
