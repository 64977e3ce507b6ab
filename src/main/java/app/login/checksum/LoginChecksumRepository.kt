/*
 * Wraps the login verification-code network calls for one phone-number session. The constructor
 * fixes the phone, country, app id and verify types, and each suspend method forwards them with
 * its own arguments to a service from ApiServiceLocator. The normal confirm and the text resend
 * attach a token from recaptchaClient. The third-party, Facebook and Line confirms send the
 * needRecaptcha flag and optional ExtraParams fields instead. Every field is a val, so the methods
 * can be called in any order.
 */
package app.login.checksum

import app.api.ApiServiceLocator
import com.torlanix.data.model.login.LoginLineConfirmCodeResult
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.retrofit.ApiResponseUnwrapper
import verify.VerifyType
import params.ExtraParams
import recaptcha.RecaptchaClient

/**
 * verifyType is read only by confirmNormalVerifyCode, resendVerifyType only by the two resend
 * methods, and thirdPartyToken only by confirmThirdPartyVerifyCode.
 */
internal class LoginChecksumRepository(
    private val appId: Int,
    private val mVersionName: String,
    private val countryCode: String,
    private val countryId: Int,
    private val cellPhone: String,
    private val thirdPartyToken: String,
    private val verifyType: VerifyType,
    private val resendVerifyType: VerifyType,
    private val needRecaptcha: Boolean,
    private val recaptchaClient: RecaptchaClient,
) {

    /**
     * Returns null if the service call yields null or the response has no body; a recaptcha token
     * is fetched on every call.
     */
    suspend fun confirmNormalVerifyCode(verifyCode: String): LoginReturnCode? {
        return ApiServiceLocator.torlaNixService()
            .confirmTorlaNixMemberVerifyCode(
                countryCode,
                countryId,
                cellPhone,
                appId,
                verifyCode,
                verifyType.value,
                "AndroidApp",
                "Mobile",
                recaptchaClient.token(),
            )
            ?.body()
    }

    /**
     * The verifyCode argument is still sent with the resend request, paired with resendVerifyType
     * rather than verifyType.
     */
    suspend fun resendVerifyCode(verifyCode: String): LoginReturnCode? {
        return ApiServiceLocator.torlaNixService()
            .resendVerifyCodeKt(
                countryCode,
                countryId,
                cellPhone,
                appId,
                verifyCode,
                resendVerifyType.value,
                "AndroidApp",
                "Mobile",
                recaptchaClient.token(),
            )
            .body()
    }

    /**
     * Goes to loginApiService instead of torlaNixService, and sends neither the client-type
     * strings nor a recaptcha token.
     */
    suspend fun resendVerifyCodeUseVoice(verifyCode: String): LoginReturnCode? {
        return ApiServiceLocator.loginApiService
            .resendVerifyCodeUseVoiceKt(
                countryCode,
                countryId,
                cellPhone,
                appId,
                verifyCode,
                resendVerifyType.value,
            )
            .body()
    }

    /**
     * Each ExtraParams value is sent as null when extraParams is null.
     */
    suspend fun confirmThirdPartyVerifyCode(verifyCode: String, extraParams: ExtraParams?): LoginReturnCode? {
        return ApiServiceLocator.loginApiService
            .confirmThirdpartyMemberVerifyCode(
                countryCode,
                countryId,
                cellPhone,
                appId,
                thirdPartyToken,
                verifyCode,
                "AndroidApp",
                "Mobile",
                mVersionName,
                needRecaptcha,
                extraParams?.primaryId(),
                extraParams?.secondaryId(),
                extraParams?.primaryText(),
                extraParams?.secondaryText(),
            )
            ?.body()
    }

    /**
     * Matches the third-party confirm, except that the Facebook access token comes in per call
     * rather than from the constructor.
     */
    suspend fun confirmFacebookVerifyCode(
        fbAccessToken: String,
        verifyCode: String,
        extraParams: ExtraParams?,
    ): LoginReturnCode? {
        return ApiServiceLocator.loginApiService
            .confirmFacebookMemberVerifyCode(
                countryCode,
                countryId,
                cellPhone,
                appId,
                fbAccessToken,
                verifyCode,
                "AndroidApp",
                "Mobile",
                mVersionName,
                needRecaptcha,
                extraParams?.primaryId(),
                extraParams?.secondaryId(),
                extraParams?.primaryText(),
                extraParams?.secondaryText(),
            )
            .body()
    }

    /**
     * Unlike the other methods, returns a non-null LoginLineConfirmCodeResult and adds the fixed
     * "AppLineLogin" source string.
     */
    suspend fun confirmLineVerifyCode(
        verifyCode: String,
        extraParams: ExtraParams?,
    ): LoginLineConfirmCodeResult {
        val response = ApiServiceLocator.loginApiService.confirmLineMemberVerifyCode(
            countryCode,
            countryId,
            cellPhone,
            appId,
            verifyCode,
            "AndroidApp",
            "Mobile",
            "AppLineLogin",
            mVersionName,
            needRecaptcha,
            extraParams?.primaryId(),
            extraParams?.secondaryId(),
            extraParams?.primaryText(),
            extraParams?.secondaryText(),
        )
        // The raw response goes to ApiResponseUnwrapper, so how errors and empty bodies end up in
        // the result is decided there.
        return ApiResponseUnwrapper.unwrap(response)
    }
}
