package app.api

import com.torlanix.retrofit.apiservice.LoginApiServiceKt

/** The member login service as suspend calls; set by ApiServiceHolder.init. */
object ApiServiceLocator {
    lateinit var loginApiService: LoginApiServiceKt

    fun torlaNixService(): LoginApiServiceKt = loginApiService
}
