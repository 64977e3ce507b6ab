/*
 * Renders the verify-code screen's LiveData states with one observer class, where the type number
 * picks the branch. Type 0 shows an error popup, 1 confirms a sent SMS code, 2 handles the SMS
 * limit, 3 handles voice results, and any other number handles bind results. Branches 1 and 3
 * record the fragment's send type, and the bind-expired branch reads it back to pick SMS or voice
 * for the resend. Each instance must observe a LiveData whose values match its type, because the
 * cast in every branch fails at runtime on any other class.
 */
package verifycode

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.event.sendEvent
import app.main.DrawableRes
import app.main.StringRes
import app.main.ViewIds
import app.popup.showPopup
import app.router.ContainerConfig
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardViewModel
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeExpiredPopup
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.exception.InitException

class VerifyCodeObserver(
    private val fragment: VerifyCodeFragment,
    private val type: Int,
) : Observer<Any> {

    override fun onChanged(other: Any) {
        when (type) {
            0 -> {
                val state = other as ReminderBannerState
                // Falls back to the system-busy text when the state carries no message.
                val errorMessage = state.message
                    ?: fragment.requireContext().getString(StringRes.alert_system_busy)

                val popup = NormalCustomPopup()
                popup.arguments = Bundle().apply {
                    putString("arg_title", "")
                    putString("arg_message", errorMessage)
                    putString("negative_btn_text", "")
                    putString("positive_btn_text", "")
                }
                popup.cancelListener = null
                // Both paths dismiss the popup; only a state with shouldNavigate also sends the
                // navigation event.
                popup.confirmListener = {
                    if (state.shouldNavigate) {
                        popup.dismiss()
                        sendEvent(fragment.viewModel.navigationEvent)
                    } else {
                        popup.dismiss()
                    }
                }
                popup.show(fragment.parentFragmentManager, "NormalCustomDialog")
            }
            1 -> {
                val newState = other as ReminderState
                // Records SMS as the last channel, so an expired-code retry later resends by SMS.
                fragment.sendType = VerifyCodeFragment.SendType.SMS

                Toast.makeText(
                    fragment.requireContext(),
                    fragment.requireContext().getString(StringRes.forget_member_card_verify_code_sent),
                    Toast.LENGTH_SHORT
                ).show()
                fragment.startCountDown()
            }
            2 -> {
                val state = other as SmsSendState
                // Only the over-limit result is handled; any other SMS result leaves the screen
                // unchanged.
                if (state.result == ForgetMemberCardViewModel.SmsResult.OverVerifyCodeLimit) {
                    fragment.smsEnabled = false
                    fragment.disableView(fragment.binding.resendVerifyCodeBtn)
                    fragment.onOverLimit()
                    showPopup(
                        fragment.requireContext(),
                        fragment.requireContext().getString(StringRes.forget_member_card_verify_code_limit_popup_title),
                        fragment.requireContext().getString(StringRes.forget_member_card_verify_code_limit_popup_message),
                        SmsLimitPopupAction
                    )
                }
            }
            3 -> {
                val state = other as VoiceSendState
                when (state.result) {
                    ForgetMemberCardViewModel.VoiceResult.Success -> {
                        // Records Voice as the last channel before restarting the countdown, so an
                        // expiry retry uses voice.
                        fragment.sendType = VerifyCodeFragment.SendType.Voice
                        fragment.startCountDown()
                    }
                    ForgetMemberCardViewModel.VoiceResult.OverVerifyCodeLimit -> {
                        fragment.voiceEnabled = false
                        fragment.disableView(fragment.binding.verifyCodeByVoiceBtn)
                        fragment.onOverLimit()
                        showPopup(
                            fragment.requireContext(),
                            fragment.requireContext().getString(StringRes.forget_member_card_verify_code_by_voice_limit_popup_title),
                            fragment.requireContext().getString(StringRes.forget_member_card_verify_code_by_voice_limit_popup_message),
                            VoiceLimitPopupAction
                        )
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }
            else -> {
                val state = other as BindCardsState
                when (state.result) {
                    ForgetMemberCardViewModel.BindResult.Success -> {
                        // The router must be initialized with a context before any navigation, or
                        // this throws.
                        if (!NyRouter.isInit) {
                            throw InitException("NyRouter::Init::Invoke init(context) first!")
                        }
                        // lazily created router singleton
                        val router = synchronized(NyRouter::class.java) {
                            if (NyRouter.instance == null) {
                                NyRouter.instance = NyRouter()
                            }
                            NyRouter.instance as NyRouter
                        }
                        val routeMeta: RouteMeta =
                            router.build("com.torlanix.base.router.args.ForgottenMemberCardBindFragment")
                        // Puts the target fragment into the content_frame container.
                        routeMeta.withConfig(ContainerConfig(ViewIds.content_frame))
                        routeMeta.withConfig(BindCardRouteConfig)
                        routeMeta.navigate(fragment.context, null)
                    }
                    ForgetMemberCardViewModel.BindResult.VerifyCodeInvalid -> {
                        // Marks the field as invalid; VerifyCodeTextWatcher restores it once four
                        // characters are typed.
                        fragment.binding.verifyCodeField.background = ContextCompat.getDrawable(
                            fragment.requireContext(),
                            DrawableRes.bg_verify_code_field_warning
                        )
                        fragment.binding.verifyCodeWarning.visibility = View.VISIBLE
                    }
                    ForgetMemberCardViewModel.BindResult.VerifyCodeExpired -> {
                        VerifyCodeExpiredPopup().also { dialog ->
                            dialog.listener = {
                                when (fragment.sendType) {
                                    VerifyCodeFragment.SendType.SMS -> fragment.viewModel.resendSmsCode()
                                    VerifyCodeFragment.SendType.Voice -> fragment.sendVoiceCode()
                                    else -> {
                                        // Do nothing
                                    }
                                }
                            }
                        }.show(fragment.parentFragmentManager, "VerifyCodeExpiredPopup")
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }
        }
    }
}
