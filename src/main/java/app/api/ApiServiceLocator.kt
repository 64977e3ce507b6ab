package app.api

import com.torlanix.retrofit.apiservice.LoginApiServiceKt
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import settings.AppSettings

/** The member login service, built for the backend's base URL of the moment. */
object ApiServiceLocator {
    private var service: Pair<String, LoginApiServiceKt>? = null

    val loginApiService: LoginApiServiceKt
        get() {
            val url = AppSettings.getApiBaseUrl()
            service?.takeIf { it.first == url }?.let { return it.second }
            return Retrofit.Builder()
                .baseUrl(url)
                .client(OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(com.google.gson.GsonBuilder().setFieldNamingPolicy(com.google.gson.FieldNamingPolicy.UPPER_CAMEL_CASE).create()))
                .build()
                .create(LoginApiServiceKt::class.java)
                .also { service = url to it }
        }

    fun torlaNixService(): LoginApiServiceKt = loginApiService
}
