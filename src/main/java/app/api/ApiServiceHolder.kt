/*
 * Builds all backend service proxies from one Retrofit instance and publishes them into the client
 * holders, so init has to run before the getters below or those holders are used. A later init
 * call rebuilds and replaces every service, for example after the base URL changes. Services read
 * through this object always come from the latest init.
 */
package app.api

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.apiservice.Api2Service
import com.torlanix.retrofit.apiservice.CdnService
import com.torlanix.retrofit.apiservice.CdnServiceKt
import com.torlanix.retrofit.apiservice.CmsService
import com.torlanix.retrofit.apiservice.CyteRoService
import com.torlanix.retrofit.apiservice.CyteRoServiceKt
import com.torlanix.retrofit.apiservice.LoginApiService
import com.torlanix.retrofit.apiservice.LoginApiServiceKt
import com.torlanix.retrofit.apiservice.TrackService
import com.torlanix.retrofit.apiservice.WebApiService
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import settings.AppSettings

/**
 * The backend's services. [init] builds every Retrofit service from one base URL and hands them to
 * WebApiClient, CouponApiClient and TorlaNixApiClient. JSON keys are the models' field names with the
 * first letter upper-cased (ReturnCode, Message, Data ...).
 */
object ApiServiceHolder {
    /**
     * Only the Gson converter uses this naming, so it holds for request bodies as well as replies:
     * a field returnCode is written and read as ReturnCode.
     */
    private val gson: Gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()

    /**
     * Read from WebApiClient on each access rather than cached here, so it follows the latest
     * init.
     */
    val webApiService: WebApiServiceKt get() = WebApiClient.webApiService
    val webCdnService: CdnServiceKt get() = WebApiClient.webCdnService

    /**
     * With JvmOverloads, Java can call init() with no argument, and the default base URL is read
     * from AppSettings at each such call.
     */
    @JvmStatic
    @JvmOverloads
    fun init(baseUrl: String = AppSettings.getApiBaseUrl()) {
        // Converters are tried in order: scalars takes String and primitive bodies as plain text,
        // and anything else goes to Gson. Retrofit's baseUrl rejects a URL whose path does not end
        // in a slash. Rx calls subscribe on the io scheduler.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClient())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
        WebApiClient.webApiService = retrofit.create(WebApiServiceKt::class.java)
        WebApiClient.webCdnService = retrofit.create(CdnServiceKt::class.java)
        CouponApiClient.couponService = retrofit.create(CyteRoServiceKt::class.java)
        ApiServiceLocator.loginApiService = retrofit.create(LoginApiServiceKt::class.java)
        TorlaNixApiClient.INSTANCE.apply {
            webApiService = retrofit.create(WebApiService::class.java)
            cdnService = retrofit.create(CdnService::class.java)
            cyteRoService = retrofit.create(CyteRoService::class.java)
            loginApiService = retrofit.create(LoginApiService::class.java)
            api2Service = retrofit.create(Api2Service::class.java)
            trackService = retrofit.create(TrackService::class.java)
            cmsService = retrofit.create(CmsService::class.java)
        }
    }
}
