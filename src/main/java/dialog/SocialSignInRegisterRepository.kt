/*
 * Wraps the login API service's phone-check and register calls, unwrapping each response through
 * ApiResponseUnwrapper into a typed result. The access token and login type stored at construction
 * are attached to both register calls, so callers pass only the per-request fields.
 */
package dialog

import api.ApiServices
import com.torlanix.data.model.login.CheckPhoneNumberResponse
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginReturnResult
import com.torlanix.retrofit.ApiResponseUnwrapper
import verify.VerifyType

class SocialSignInRegisterRepository(
    val mAccessToken: String,
    val loginType: Int,
    verifyType: VerifyType
) {

    /**
     * The service call receives the phone number first and the country code second, the reverse of
     * this method's own parameter order.
     */
    suspend fun checkPhoneNumber(countryCode: String?, phoneNumber: String?): CheckPhoneNumberResponse =
        ApiResponseUnwrapper.unwrap(
            ApiServices.loginApiService.checkPhoneNumber(
                phoneNumber,
                countryCode
            )
        )

    /**
     * The stored token goes first here and the login type goes last.
     */
    suspend fun createFacebookRegisterRequest(
        invitationCode: String?,
        isNotification: Int,
        phoneNumber: String?
    ): LoginReturnCode =
        ApiResponseUnwrapper.unwrap(
            ApiServices.loginApiService.createFacebookMemberRegisterRequest(
                mAccessToken,
                invitationCode,
                isNotification,
                phoneNumber,
                loginType
            )
        )

    /**
     * Here the login type is followed by the stored token and then a fixed string, which is the
     * final argument.
     */
    suspend fun createLineRegisterRequest(
        invitationCode: String?,
        isNotification: Int,
        phoneNumber: String?
    ): LoginReturnResult =
        ApiResponseUnwrapper.unwrap(
            ApiServices.loginApiService.createLineMemberRegisterRequest(
                invitationCode,
                isNotification,
                phoneNumber,
                loginType,
                mAccessToken,
                "AppLineLogin"
            )
        )
}
