/*
 * Drives the forgotten-card flow through the shared MemberCardManagerRepo. Each public method runs
 * a repo call inside call, which raises and lowers loadingState around it and turns any thrown
 * error into a logged errorState. Send results go to smsSent, smsState or voiceState. Verifying
 * posts to verifyResult and, on success, also loads the cards tied to the stored phone number into
 * cardsResult. Screens observe these streams rather than getting return values.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.api.ForgottenMembershipCardsContinuation
import app.brivanor.cardmanager.MemberCardManagerRepo
import app.cms.AppConfig
import app.log.ErrorLogger
import cardevents.LoadingEvent
import com.torlanix.data.model.brivanor.ForgottenMembershipCardsRequestBody
import com.torlanix.data.model.brivanor.SendForgottenMembershipCardSMSData
import com.torlanix.data.model.brivanor.SendVerifyCodeByVoice
import kotlinx.coroutines.launch
import livedata.EventLiveData
import verifycode.BindCardsState
import verifycode.CmsBannerClickListener
import verifycode.ForgottenCardItem
import verifycode.ReminderBannerState
import verifycode.ReminderState
import verifycode.SmsSendState
import verifycode.VerifyCodeResult
import verifycode.VoiceSendState

/** The forgotten-card flow: a verify code by SMS or voice call, then the member's unbound cards to bind. */
class ForgetMemberCardViewModel(val memberCardRepo: MemberCardManagerRepo) : ViewModel() {
    enum class SmsResult { Success, OverVerifyCodeLimit }
    enum class VoiceResult { Success, OverVerifyCodeLimit, Fail }
    enum class BindResult { Success, VerifyCodeInvalid, VerifyCodeExpired }

    /**
     * Ignores the requested class and always builds this view model with the shared repo.
     */
    class Factory(private val repo: MemberCardManagerRepo) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ForgetMemberCardViewModel(repo) as T
    }

    val loadingState = MutableLiveData<LoadingEvent>()
    /**
     * Plain LiveData, so the card list stays available to a screen that starts observing after
     * verification.
     */
    val cardsResult = MutableLiveData<BindCardsState>()
    val verifyResult = EventLiveData<BindCardsState>()
    val bindResult = EventLiveData<VerifyCodeResult>()
    val bindProgress = EventLiveData<CmsBannerClickListener>()
    val errorState = EventLiveData<ReminderBannerState>()
    val navigationEvent = EventLiveData<Any>()
    val smsSent = EventLiveData<ReminderState>()
    val smsState = EventLiveData<SmsSendState>()
    val voiceState = EventLiveData<VoiceSendState>()

    /**
     * Loading goes back to false in finally, so it drops after a success and after a thrown error
     * alike; errors are logged and become a generic banner state.
     */
    private fun call(block: suspend () -> Unit) {
        viewModelScope.launch {
            loadingState.value = LoadingEvent(true)
            try {
                block()
            } catch (e: Throwable) {
                ErrorLogger.log(e)
                errorState.value = ReminderBannerState()
            } finally {
                loadingState.value = LoadingEvent(false)
            }
        }
    }

    fun resendSmsCode() = call {
        // API0001 means the SMS was sent, API0002 means the code limit was reached, and any other
        // code is shown as the generic error.
        when (memberCardRepo.sendSmsVerifyCode()) {
            SendForgottenMembershipCardSMSData.ReturnCode.API0001 -> smsSent.value = ReminderState()
            SendForgottenMembershipCardSMSData.ReturnCode.API0002 -> smsState.value = SmsSendState(SmsResult.OverVerifyCodeLimit)
            else -> errorState.value = ReminderBannerState()
        }
    }

    fun sendVoiceCode() = call {
        // Every return code maps to a result: anything other than API0001 or API0002 becomes Fail.
        voiceState.value = VoiceSendState(
            when (memberCardRepo.sendVerifyCodeByVoice()) {
                SendVerifyCodeByVoice.ReturnCode.API0001 -> VoiceResult.Success
                SendVerifyCodeByVoice.ReturnCode.API0002 -> VoiceResult.OverVerifyCodeLimit
                else -> VoiceResult.Fail
            }
        )
    }

    /** Checks the code; when it holds, the cards registered to the member's phone are looked up. */
    fun verifyCode(code: String) = call {
        // API0001 loads the cards; API0003 means the code expired; every other code counts as
        // invalid. Both failure cases carry no cards.
        when (memberCardRepo.verifyForgottenCardCode(code).ReturnCode) {
            "API0001" -> {
                val prefs = memberCardRepo.memberHelper.preferences
                // Country code and cellphone come from the stored login preferences, with an empty
                // string when absent; a null data list gives no cards.
                val cards = ForgottenMembershipCardsContinuation(
                    ForgottenMembershipCardsRequestBody(
                        AppConfig.getShopId(),
                        prefs.getString("com.login.member.country.code", "").orEmpty(),
                        prefs.getString("com.login.member.cellphone", "").orEmpty(),
                    )
                ).data.orEmpty().map { ForgottenCardItem(it) }
                // Both streams get the same state: cardsResult for the card list screen and
                // verifyResult for the code screen.
                cardsResult.value = BindCardsState(BindResult.Success, cards)
                verifyResult.value = BindCardsState(BindResult.Success, cards)
            }
            "API0003" -> verifyResult.value = BindCardsState(BindResult.VerifyCodeExpired, emptyList())
            else -> verifyResult.value = BindCardsState(BindResult.VerifyCodeInvalid, emptyList())
        }
    }
}
