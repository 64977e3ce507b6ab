/*
 * Runs the sign-up form shown after a Facebook or LINE sign-in. Button taps start actions that
 * report back through the view model's LiveData: loading, the phone check state, toasts, alerts, a
 * switch to phone verification and the final register result. The phone must be checked first,
 * because register stays disabled until the check reports Available. When verification is needed,
 * the form is replaced by LoginThirdPartyPhoneVerifyFragment, given these arguments plus the phone
 * and country. A final result either finishes the activity or signs the member in.
 */
package com.torlanix.module.login.socialsignin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.main.R
import com.torlanix.brivanor.BrivanorSettingFragment
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import dialog.CheckPhoneNumberFormatAction
import dialog.FacebookRegisterAction
import dialog.LineRegisterAction
import dialog.RegisterViewModelFactory
import dialog.SocialSignInRegisterRepository
import dialog.SocialSignInRegisterViewModel
import kotlinx.coroutines.launch
import navigator.FragmentLauncher
import signin.ShopSignIn
import verify.VerifyType

/** Sign-up after a Facebook or LINE sign-in: the member's phone number is checked, then the member is registered. */
class SocialSignInRegisterFragment : Fragment() {
    /**
     * Re-read from the arguments on each access. A missing extra gives 0, which matches neither
     * constant below.
     */
    private val loginType get() = requireArguments().getInt(LoginMainActivity.EXTRA_LOGIN_TYPE)
    private val accessToken get() = requireArguments().getString(LoginMainActivity.EXTRA_ACCESS_TOKEN).orEmpty()
    /**
     * Created on first use, after arguments are set. The factory and its repository are used only
     * when this fragment's store has no view model yet.
     */
    val viewModel by lazy {
        val repo = SocialSignInRegisterRepository(accessToken, loginType, VerifyType.ThirdPartyRegister)
        ViewModelProvider(this, RegisterViewModelFactory(repo))[SocialSignInRegisterViewModel::class.java]
    }
    /**
     * A fixed country, used both for the phone check and in the arguments handed to the verify
     * screen.
     */
    private val country = CountryProfile(1, "tw", "886")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.social_sign_in_register_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val phone = view.findViewById<EditText>(R.id.phone_edit_text)
        val phoneError = view.findViewById<TextView>(R.id.phone_error)
        val invitation = view.findViewById<EditText>(R.id.invitation_code_edit_text)
        val notify = view.findViewById<CheckBox>(R.id.notify_check)
        val register = view.findViewById<View>(R.id.register_button)
        val progress = view.findViewById<View>(R.id.progress_bar)
        // Stays disabled until phoneCheckState reports Available.
        register.isEnabled = false
        view.findViewById<View>(R.id.check_phone_button).setOnClickListener {
            viewModel.isLoading.value = true
            // Launched in the fragment's lifecycleScope, not the view's, so the action keeps
            // running across a view rebuild until the fragment is destroyed.
            lifecycleScope.launch { CheckPhoneNumberFormatAction(true, viewModel, country, phone.text.toString()).execute() }
        }
        register.setOnClickListener {
            viewModel.isLoading.value = true
            val code = invitation.text.toString()
            // The checkbox is sent as 1 when checked and 0 otherwise.
            val isNotification = if (notify.isChecked) 1 else 0
            lifecycleScope.launch {
                // Only LINE has its own action. Any other type, including 0, registers through the
                // Facebook action.
                if (loginType == LOGIN_TYPE_LINE) {
                    LineRegisterAction(true, viewModel, code, isNotification, phone.text.toString()).execute()
                } else {
                    FacebookRegisterAction(true, viewModel, code, isNotification, phone.text.toString()).execute()
                }
            }
        }
        // The observers use the view's lifecycle, so they stop with this view and are not added
        // twice when the view is made again.
        val owner = viewLifecycleOwner
        viewModel.isLoading.observe(owner) { progress.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.phoneCheckState.observe(owner) {
            // Every state except Available disables register. Only a Fail state sets error text,
            // so any other state clears it.
            register.isEnabled = it == SocialSignInRegisterViewModel.PhoneCheckState.Available
            phoneError.text = (it as? SocialSignInRegisterViewModel.PhoneCheckState.Fail)?.message
        }
        viewModel.toastMessage.observe(owner) { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        viewModel.alertMessage.observe(owner) { alert(it) }
        // The emitted value is ignored and a fixed message is shown.
        viewModel.showMessageDialog.observe(owner) { alert(getString(R.string.social_sign_in_register_message)) }
        viewModel.showPhoneVerify.observe(owner) {
            // A copy, so this fragment's own arguments stay unchanged while the access token and
            // login type pass on to the verify screen.
            val args = Bundle(requireArguments())
            parentFragmentManager.beginTransaction()
                .replace(R.id.content_frame, LoginThirdPartyPhoneVerifyFragment().apply {
                    arguments = args.apply {
                        putString(LoginThirdPartyPhoneVerifyFragment.ARG_CELL_PHONE, phone.text.toString())
                        putString(LoginThirdPartyPhoneVerifyFragment.ARG_COUNTRY_CODE, country.countryCode)
                        putInt(LoginThirdPartyPhoneVerifyFragment.ARG_COUNTRY_ID, country.id)
                    }
                })
                .addToBackStack(null)
                .commit()
        }
        viewModel.registerViewState.observe(owner) {
            Toast.makeText(
                requireContext(),
                when {
                    // Expired is checked before already-member. Either one only finishes the
                    // activity; every other result signs in.
                    it.isLoginExpired -> R.string.social_sign_in_register_expired
                    it.isAlreadyMember -> R.string.social_sign_in_register_member
                    else -> R.string.social_sign_in_register_done
                },
                Toast.LENGTH_SHORT
            ).show()
            val activity = requireActivity()
            if (it.isLoginExpired || it.isAlreadyMember) activity.finish()
            else ShopSignIn.signInAsMember(activity, accessToken) {
                FragmentLauncher.create(BrivanorSettingFragment::class.java).start(activity)
                activity.finish()
            }
        }
    }

    private fun alert(message: String) {
        AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(R.string.popup_confirm, null).show()
    }

    companion object {
        const val LOGIN_TYPE_FACEBOOK = 1
        const val LOGIN_TYPE_LINE = 2
    }
}
