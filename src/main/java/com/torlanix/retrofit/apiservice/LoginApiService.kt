/*
 * Declares three member-login endpoints as RxJava 2 Flowables: a reset-password request, a
 * third-party registration request and a lookup of that registration's status. All arguments go as
 * query parameters on a POST, so each request body is empty.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginThirdPartyReturnCode
import io.reactivex.Flowable
import retrofit2.http.POST
import retrofit2.http.Query

/** The member login service as Rx calls; paths as in [WebApiServiceKt]. */
interface LoginApiService {
    /**
     * The nullable String arguments drop out of the URL when null, while the Int ids are always
     * sent, including 0.
     */
    @POST("api/login/createTorlaNixMemberResetPasswordRequest")
    fun createTorlaNixMemberResetPasswordRequest(
        @Query("authSessionToken") authSessionToken: String?,
        @Query("shopId") shopId: Int,
        @Query("countryCode") countryCode: String?,
        @Query("countryProfileId") countryProfileId: Int,
        @Query("cellPhone") cellPhone: String?,
        @Query("loginId") loginId: String?,
        @Query("password") password: String?,
    ): Flowable<LoginReturnCode>

    @POST("api/login/createThirdpartyMemberRegisterRequest")
    fun createThirdpartyMemberRegisterRequest(
        @Query("authSessionToken") authSessionToken: String?,
        @Query("countryCode") countryCode: String?,
        @Query("countryProfileId") countryProfileId: Int,
        @Query("cellPhone") cellPhone: String?,
        @Query("shopId") shopId: Int,
    ): Flowable<ReturnCode>

    /**
     * Returns its own LoginThirdPartyReturnCode, not the ReturnCode of the register request above.
     */
    @POST("api/login/getThirdpartyMemberRegisterStatus")
    fun getThirdpartyMemberRegisterStatus(
        @Query("loginId") loginId: String?,
        @Query("password") password: String?,
        @Query("shopId") shopId: Int,
    ): Flowable<LoginThirdPartyReturnCode>
}
