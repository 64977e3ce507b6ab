/*
 * Declares the member login and registration endpoints as suspend functions: phone-number checks,
 * Facebook and LINE registration, verify-code confirmation and resend, password change, LINE
 * channel info and a multipass token exchange. Each returns a Response, so an HTTP error arrives
 * as a non-successful Response rather than as an exception. Every call is a POST carrying only
 * query parameters, except getLineOAChannelInfo, which is a GET. A register request and its
 * confirm call are separate requests, and the caller pairs them.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.login.CheckPhoneNumberResponse
import com.torlanix.data.model.login.LoginLineConfirmCodeResult
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginReturnResult
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Query

/** The member login service as suspend calls; paths as in [WebApiServiceKt]. */
interface LoginApiServiceKt {
    /**
     * Both values may be null; Retrofit leaves a null value out of the query rather than sending
     * an empty key.
     */
    @POST("api/login/checkPhoneNumber")
    suspend fun checkPhoneNumber(
        @Query("cellPhone") cellPhone: String?,
        @Query("countryCode") countryCode: String?,
    ): Response<CheckPhoneNumberResponse>

    /**
     * isNotification and loginType are Ints rather than Booleans, so passing 1 sends
     * isNotification=1.
     */
    @POST("api/login/createFacebookMemberRegisterRequest")
    suspend fun createFacebookMemberRegisterRequest(
        @Query("accessToken") accessToken: String?,
        @Query("invitationCode") invitationCode: String?,
        @Query("isNotification") isNotification: Int,
        @Query("cellPhone") cellPhone: String?,
        @Query("loginType") loginType: Int,
    ): Response<LoginReturnCode>

    @POST("api/login/createLineMemberRegisterRequest")
    suspend fun createLineMemberRegisterRequest(
        @Query("invitationCode") invitationCode: String?,
        @Query("isNotification") isNotification: Int,
        @Query("cellPhone") cellPhone: String?,
        @Query("loginType") loginType: Int,
        @Query("accessToken") accessToken: String?,
        @Query("source") source: String,
    ): Response<LoginReturnResult>

    /**
     * All nine parameters are non-null; a caller without a recaptchaToken must still pass some
     * string.
     */
    @POST("api/login/confirmTorlaNixMemberVerifyCode")
    suspend fun confirmTorlaNixMemberVerifyCode(
        @Query("countryCode") countryCode: String,
        @Query("countryId") countryId: Int,
        @Query("cellPhone") cellPhone: String,
        @Query("appId") appId: Int,
        @Query("verifyCode") verifyCode: String,
        @Query("verifyType") verifyType: Int,
        @Query("platform") platform: String,
        @Query("device") device: String,
        @Query("recaptchaToken") recaptchaToken: String,
    ): Response<LoginReturnCode>

    /**
     * Takes the same arguments as confirmTorlaNixMemberVerifyCode and returns the same type, so
     * one set of caller values can serve both calls.
     */
    @POST("api/login/resendVerifyCode")
    suspend fun resendVerifyCodeKt(
        @Query("countryCode") countryCode: String,
        @Query("countryId") countryId: Int,
        @Query("cellPhone") cellPhone: String,
        @Query("appId") appId: Int,
        @Query("verifyCode") verifyCode: String,
        @Query("verifyType") verifyType: Int,
        @Query("platform") platform: String,
        @Query("device") device: String,
        @Query("recaptchaToken") recaptchaToken: String,
    ): Response<LoginReturnCode>

    /**
     * The voice variant sends no platform, device or recaptchaToken.
     */
    @POST("api/login/resendVerifyCodeUseVoice")
    suspend fun resendVerifyCodeUseVoiceKt(
        @Query("countryCode") countryCode: String,
        @Query("countryId") countryId: Int,
        @Query("cellPhone") cellPhone: String,
        @Query("appId") appId: Int,
        @Query("verifyCode") verifyCode: String,
        @Query("verifyType") verifyType: Int,
    ): Response<LoginReturnCode>

    /**
     * primaryId through secondaryText are nullable and vanish from the query when null, while
     * needRecaptcha is always sent as true or false.
     */
    @POST("api/login/confirmThirdpartyMemberVerifyCode")
    suspend fun confirmThirdpartyMemberVerifyCode(
        @Query("countryCode") countryCode: String,
        @Query("countryId") countryId: Int,
        @Query("cellPhone") cellPhone: String,
        @Query("appId") appId: Int,
        @Query("accessToken") accessToken: String,
        @Query("verifyCode") verifyCode: String,
        @Query("platform") platform: String,
        @Query("device") device: String,
        @Query("version") version: String,
        @Query("needRecaptcha") needRecaptcha: Boolean,
        @Query("primaryId") primaryId: String?,
        @Query("secondaryId") secondaryId: String?,
        @Query("primaryText") primaryText: String?,
        @Query("secondaryText") secondaryText: String?,
    ): Response<LoginReturnCode>

    /**
     * Has the same parameter list and return type as confirmThirdpartyMemberVerifyCode; only the
     * path differs.
     */
    @POST("api/login/confirmFacebookMemberVerifyCode")
    suspend fun confirmFacebookMemberVerifyCode(
        @Query("countryCode") countryCode: String,
        @Query("countryId") countryId: Int,
        @Query("cellPhone") cellPhone: String,
        @Query("appId") appId: Int,
        @Query("accessToken") accessToken: String,
        @Query("verifyCode") verifyCode: String,
        @Query("platform") platform: String,
        @Query("device") device: String,
        @Query("version") version: String,
        @Query("needRecaptcha") needRecaptcha: Boolean,
        @Query("primaryId") primaryId: String?,
        @Query("secondaryId") secondaryId: String?,
        @Query("primaryText") primaryText: String?,
        @Query("secondaryText") secondaryText: String?,
    ): Response<LoginReturnCode>

    /**
     * Unlike the Facebook and third-party confirmations, it takes a source instead of an
     * accessToken and returns LoginLineConfirmCodeResult.
     */
    @POST("api/login/confirmLineMemberVerifyCode")
    suspend fun confirmLineMemberVerifyCode(
        @Query("countryCode") countryCode: String,
        @Query("countryId") countryId: Int,
        @Query("cellPhone") cellPhone: String,
        @Query("appId") appId: Int,
        @Query("verifyCode") verifyCode: String,
        @Query("platform") platform: String,
        @Query("device") device: String,
        @Query("source") source: String,
        @Query("version") version: String,
        @Query("needRecaptcha") needRecaptcha: Boolean,
        @Query("primaryId") primaryId: String?,
        @Query("secondaryId") secondaryId: String?,
        @Query("primaryText") primaryText: String?,
        @Query("secondaryText") secondaryText: String?,
    ): Response<LoginLineConfirmCodeResult>

    /**
     * Takes no member id, so no member identifier appears among this call's parameters.
     */
    @POST("api/login/changeMemberPassword")
    suspend fun changeMemberPassword(
        @Query("oldPassword") oldPassword: String,
        @Query("newPassword") newPassword: String,
    ): Response<LoginReturnCode>

    // member: member zone
    @retrofit2.http.GET("api/login/getLineOAChannelInfo")
    suspend fun getLineOAChannelInfo(@Query("shopId") shopId: Int): Response<com.torlanix.data.model.login.LoginLineInfo>

    // observer: the wallet's multipass
    @POST("api/login/getMultiPassToken")
    suspend fun getMultiPassToken(
        @Query("clientId") clientId: Int,
        @Query("multipassToken") multipassToken: String,
        @Query("platform") platform: String,
    ): Response<com.torlanix.data.model.multipass.MultiPassData>
}
