/*
 * Verifies a phone number for a third-party sign-up. A repository built from the fragment's
 * arguments makes the confirm, resend and voice-resend calls, and each button runs its call
 * through request. request turns each call into a return code and a message. On success it shows a
 * toast and, after a confirm, signs the member in and opens the settings screen; any other answer
 * is written to the warning text. The arguments come from the sign-up form: access token, login
 * type, phone and country.
 */
package com.torlanix.module.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.cms.AppConfig
import app.log.ErrorLogger
import app.login.checksum.LoginChecksumRepository
import app.main.R
import com.torlanix.brivanor.BrivanorSettingFragment
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import kotlinx.coroutines.launch
import navigator.FragmentLauncher
import recaptcha.RecaptchaClient
import signin.ShopSignIn
import verify.VerifyType

/** Confirms the member's phone with the code the login service sent by SMS (or a voice call). */
class LoginThirdPartyPhoneVerifyFragment : Fragment() {
    /**
     * Built on first use from the arguments. Missing strings become empty and a missing country id
     * becomes 0; requireArguments throws if the fragment has no arguments.
     */
    private val repository by lazy {
        val args = requireArguments()
        LoginChecksumRepository(
            AppConfig.getShopId(),
            AppConfig.getVersionName(),
            args.getString(ARG_COUNTRY_CODE).orEmpty(),
            args.getInt(ARG_COUNTRY_ID),
            args.getString(ARG_CELL_PHONE).orEmpty(),
            args.getString(LoginMainActivity.EXTRA_ACCESS_TOKEN).orEmpty(),
            VerifyType.ThirdPartyRegister,
            VerifyType.ThirdPartyRegister,
            true,
            RecaptchaClient(),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.login_phone_verify_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val code = view.findViewById<EditText>(R.id.verify_code_field)
        val message = view.findViewById<TextView>(R.id.verify_code_warning)
        val args = requireArguments()
        // The code is read when the button is tapped, so the last typed value is sent.
        view.findViewById<View>(R.id.confirm_button).setOnClickListener {
            request(message, true) {
                val verifyCode = code.text.toString()
                // LINE and Facebook each have their own confirm call. Any other login type,
                // including the 0 a missing extra gives, uses the generic third-party call.
                when (args.getInt(LoginMainActivity.EXTRA_LOGIN_TYPE)) {
                    // Each branch reduces its result to a (return code, message) pair. A null
                    // result from the nullable calls gives (null, null), which request shows as an
                    // empty warning.
                    SocialSignInRegisterFragment.LOGIN_TYPE_LINE -> repository.confirmLineVerifyCode(verifyCode, null).let { it.returnCode to it.message }
                    SocialSignInRegisterFragment.LOGIN_TYPE_FACEBOOK -> repository.confirmFacebookVerifyCode(
                        args.getString(LoginMainActivity.EXTRA_ACCESS_TOKEN).orEmpty(), verifyCode, null
                    ).let { it?.ReturnCode to it?.Message }
                    else -> repository.confirmThirdPartyVerifyCode(verifyCode, null).let { it?.ReturnCode to it?.Message }
                }
            }
        }
        view.findViewById<View>(R.id.resend_verify_code_btn).setOnClickListener {
            // Both resend buttons pass an empty string and go through request without the confirm
            // step.
            request(message, false) { repository.resendVerifyCode("").let { it?.ReturnCode to it?.Message } }
        }
        view.findViewById<View>(R.id.verify_code_by_voice_btn).setOnClickListener {
            request(message, false) { repository.resendVerifyCodeUseVoice("").let { it?.ReturnCode to it?.Message } }
        }
    }

    /** Runs one call; a confirmed code ends the sign-up, a sent one says so, any other answer shows its message. */
    private fun request(message: TextView, confirm: Boolean, call: suspend () -> Pair<String?, String?>) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Any Throwable is logged and turned into a null code with the busy alert, so the
            // warning shows that text.
            val (returnCode, text) = try {
                call()
            } catch (e: Throwable) {
                ErrorLogger.log(e)
                null to getString(R.string.alert_system_busy)
            }
            // For example, a resend answered with "API0001" only toasts that the code was sent.
            // The same code after a confirm toasts that sign-up is done and then signs the member
            // in.
            if (returnCode == CONFIRMED) {
                Toast.makeText(requireContext(), if (confirm) R.string.social_sign_in_register_done else R.string.forget_member_card_verify_code_sent, Toast.LENGTH_SHORT).show()
                if (confirm) {
                    val activity = requireActivity()
                    // The callback opens the settings fragment from the activity and then finishes
                    // the activity, so back does not return to this screen.
                    ShopSignIn.signInAsMember(activity, requireArguments().getString(LoginMainActivity.EXTRA_ACCESS_TOKEN)) {
                        FragmentLauncher.create(BrivanorSettingFragment::class.java).start(activity)
                        activity.finish()
                    }
                }
            } else {
                message.text = text
                message.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        const val ARG_CELL_PHONE = "com.torlanix.login.cell.phone"
        const val ARG_COUNTRY_CODE = "com.torlanix.login.country.code"
        const val ARG_COUNTRY_ID = "com.torlanix.login.country.id"
        /**
         * The return code that request treats as success.
         */
        private const val CONFIRMED = "API0001"
    }
}
