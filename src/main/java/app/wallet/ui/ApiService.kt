package app.wallet.ui

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit client of the wallet server at domain, sending the publishable key and locale with each call. */
class ApiService(domain: String, publishKey: String, locale: String) {
    private val api: WalletApi = Retrofit.Builder()
        .baseUrl(domain)
        .client(OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor(publishKey, locale)).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(WalletApi::class.java)

    fun service(): WalletApi = api
}
