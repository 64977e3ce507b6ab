package api

import app.api.ApiServiceLocator
import com.torlanix.retrofit.apiservice.LoginApiServiceKt

/** The login service of the moment. */
object LoginApiClient {
    val loginApiService: LoginApiServiceKt get() = ApiServiceLocator.loginApiService
}
