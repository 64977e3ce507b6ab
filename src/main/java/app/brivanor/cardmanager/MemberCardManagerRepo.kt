/*
 * Wraps the member card endpoints of WebApiClient.webApiService for one shop and keeps screen
 * state in mutable fields. Most methods read the shop id from AppConfig, run the service call on
 * Dispatchers.IO, and return the whole response, its returnCode, its data, or the output of
 * ApiResponseUnwrapper.unwrap. Nothing here catches failures, so they reach the calling coroutine.
 * Only getCompanyPhoneNumber writes a field itself; cardMeta is filled from
 * fetchMemberCardMetaSuspend.
 */
package app.brivanor.cardmanager

import app.api.WebApiClient
import app.cms.AppConfig
import vipmember.AppPreferencesHolder
import com.torlanix.data.model.brivanor.IsMemberCardForgottenEnable
import com.torlanix.data.model.brivanor.MemberBindCardData
import com.torlanix.data.model.brivanor.MemberBindCardRequestBody
import com.torlanix.data.model.brivanor.MemberCardUnbindData
import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody
import com.torlanix.data.model.brivanor.MemberInfoData
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.SendForgottenMembershipCardSMSData
import com.torlanix.data.model.brivanor.SendVerifyCodeByVoice
import com.torlanix.data.model.brivanor.TransferPointData
import com.torlanix.data.model.brivanor.TransferPointRequestBody
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.shopintroduction.CustomServiceType
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.retrofit.ApiResponseUnwrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MemberCardManagerRepo(val memberHelper: AppPreferencesHolder) {
    var cardNumber: String? = null
    var isLoading: Boolean = false
    /**
     * Null until fetchMemberCardMetaSuspend succeeds; a failed fetch leaves the previous value in
     * place.
     */
    var cardMeta: MembershipCardMeta? = null
    var operationSettings: MembershipCardOperationSettings? = null
    var privacyPolicy: String? = null
    /**
     * Empty until getCompanyPhoneNumber finds a phone contact, and reset to empty whenever a later
     * lookup finds none.
     */
    var companyPhoneNumber: String = ""
    var isBarcodeEnabled: Boolean = false

    suspend fun sendVerifyCodeByVoice(): SendVerifyCodeByVoice.ReturnCode {
        val shopId = AppConfig.getShopId()
        // The shop id is read on the calling thread before the switch to IO, and only the
        // response's return code is passed on.
        return withContext(Dispatchers.IO) { WebApiClient.webApiService.sendVerifyCodeByVoice(shopId) }.returnCode
    }

    suspend fun sendSmsVerifyCode(): SendForgottenMembershipCardSMSData.ReturnCode {
        val shopId = AppConfig.getShopId()
        return withContext(Dispatchers.IO) { WebApiClient.webApiService.sendForgottenMembershipCardSMS(shopId) }.returnCode
    }

    suspend fun getCompanyPhoneNumber() {
        val shopId = AppConfig.getShopId()
        val shopInformationParam = AppConfig.getShopInformationParam()
        val data = withContext(Dispatchers.IO) { WebApiClient.webApiService.getShopInformation(shopId, shopInformationParam) }.data
        // Takes the name of the first customer service entry typed Phone; for a list with a
        // non-phone entry followed by Phone entries named A and B, the result is A. Null data or
        // no Phone entry gives the empty string.
        companyPhoneNumber = data?.customerServiceList?.firstOrNull { it.type == CustomServiceType.Phone }?.name ?: ""
    }

    suspend fun fetchMemberInfo(): MemberInfoData {
        val shopId = AppConfig.getShopId()
        // The raw response is fetched on IO, then passed through ApiResponseUnwrapper.unwrap back
        // on the caller's context.
        return ApiResponseUnwrapper.unwrap(withContext(Dispatchers.IO) { WebApiClient.webApiService.getMemberInfo(shopId) })
    }

    suspend fun transferPoint(cardNumberFrom: String, cardNumberTo: String): TransferPointData {
        // Points go from cardNumberFrom to cardNumberTo in the body's argument order; the whole
        // response is returned as is.
        val body = TransferPointRequestBody(AppConfig.getShopId(), cardNumberFrom, cardNumberTo)
        return withContext(Dispatchers.IO) { WebApiClient.webApiService.transferPoint(body) }
    }

    suspend fun fetchCardDetails(body: MemberCardsDetailRequestBody): MemberCardsDetailData =
        withContext(Dispatchers.IO) { WebApiClient.webApiService.getMembershipCardsDetail(body) }

    /**
     * Here the shop id is read inside the IO block rather than before it.
     */
    suspend fun fetchOperationSettings(): MembershipCardOperationSettings =
        withContext(Dispatchers.IO) { WebApiClient.webApiService.getMembershipCardOperationSettings(AppConfig.getShopId()) }

    suspend fun fetchMemberDisplaySettings(): VIPMemberDisplaySettings {
        val shopId = AppConfig.getShopId()
        return ApiResponseUnwrapper.unwrap(WebApiClient.webApiService.getVIPMemberDisplaySettings(shopId))
    }

    suspend fun fetchMemberCardPrivacyPolicy(): String {
        val shopId = AppConfig.getShopId()
        return withContext(Dispatchers.IO) { WebApiClient.webApiService.getMemberCardPrivacyPolicy(shopId) }.data
    }

    suspend fun fetchIsMemberCardForgottenEnable(): IsMemberCardForgottenEnable.ReturnCode {
        val shopId = AppConfig.getShopId()
        return withContext(Dispatchers.IO) { WebApiClient.webApiService.isMemberCardForgottenEnable(shopId) }.returnCode
    }

    /**
     * Both bindCard and unbindCard build their body from the current shop id and the given card
     * number, not from the cardNumber field.
     */
    suspend fun bindCard(cardNumber: String): MemberBindCardData {
        val body = MemberBindCardRequestBody(AppConfig.getShopId(), cardNumber)
        return withContext(Dispatchers.IO) { WebApiClient.webApiService.bindMemberCard(body) }
    }

    suspend fun unbindCard(cardNumber: String): MemberCardUnbindData {
        val body = MemberCardUnbindRequestBody(AppConfig.getShopId(), cardNumber)
        return withContext(Dispatchers.IO) { WebApiClient.webApiService.unbindMemberCard(body) }
    }

    /**
     * The code is sent with the shop id, and the service's ReturnCode is returned directly rather
     * than inside a data type.
     */
    suspend fun verifyForgottenCardCode(code: String): ReturnCode =
        withContext(Dispatchers.IO) { WebApiClient.webApiService.verifyForgottenMembershipCardCode(AppConfig.getShopId(), code) }
}
