/*
 * Handles the activation code step in two forms, a full page and a dialog, which use the same use
 * case. SmsVerification works against the session's repository: resend asks for a code for the
 * user, and verify calls VerifyVerificationCodeAction, then posts an Outcome with success, the
 * server's code and the grant taken from the response data. Each screen builds a
 * VerificationViewModel around a new SmsVerification, passes the typed code in through
 * _verifyCodeFieldState's callbacks and reacts to result. Success moves on with the grant, a
 * restricted answer ends the flow, and any other answer shows the incorrect-code message. Both
 * request a first SMS as soon as they are created.
 */
package com.garravio.sdk.wallet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import dialog.RegisterViewModelFactory
import app.wallet.ui.VerificationResult
import app.wallet.ui.VerificationUseCase
import app.wallet.ui.VerificationViewModel
import app.wallet.ui.VerifyVerificationCodeAction
import app.wallet.ui.WalletActivityViewModel
import app.wallet.ui.navigate
import kotlinx.coroutines.launch

/** Activation by SMS code: sends the code, checks the typed one, then sets the passcode with the grant it gives. */
class VerificationFragment : Fragment() {
    internal lateinit var viewModel: VerificationViewModel<VerificationResult>
    lateinit var code: EditText
    lateinit var message: TextView

    /** The activation flow on the payment server. */
    internal class SmsVerification(private val session: WalletActivityViewModel) : VerificationUseCase<VerificationResult> {
        /**
         * isSuccess is true only for the code "Success". restricted compares code against the
         * names of VerifyCodeRestrictedErrorType, so a null code is never restricted.
         */
        data class Outcome(override val isSuccess: Boolean, val grant: String? = null, val code: String? = null) : VerificationResult {
            /** An answer named in VerifyCodeRestrictedErrorType: no more codes are taken. */
            val restricted get() = VerifyCodeRestrictedErrorType.values().any { type -> type.name == code }
        }

        /**
         * Written through value, which LiveData allows only on the main thread, so
         * verifyCodeWithTimer has to resume there.
         */
        override val result = MutableLiveData<VerificationResult>()

        /**
         * The uuid and session token are read from the session at call time, not when the use case
         * was built.
         */
        override suspend fun resendVerificationRequest(method: String) {
            session.repo.sendVerifications(session.user.uuid, session.sessionToken, method)
        }

        override suspend fun verifyCodeWithTimer(code: String, method: String) {
            val response = VerifyVerificationCodeAction(session.repo, session.user.uuid, code, session.sessionToken, method)()
            // For example, code "Success" with data "g1" gives Outcome(true, "g1", "Success"), and
            // "g1" becomes the grant passed on.
            result.value = Outcome(response.code == "Success", response.data, response.code)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity() as WalletActivity
        // The factory runs only when the view model is first created. A recreated fragment gets
        // the existing view model, and the SmsVerification built here goes unused. The cast to the
        // generic type is unchecked.
        viewModel = ViewModelProvider(this, RegisterViewModelFactory(SmsVerification(activity.viewModel)))[VerificationViewModel::class.java] as VerificationViewModel<VerificationResult>
        // The use case is taken from the view model, so this is the instance the view model was
        // created with.
        val useCase = viewModel.useCase
        val context = requireContext()
        code = EditText(context)
        message = context.label()
        // The resend goes through the view model's own callback; nothing happens while that
        // section state is null.
        val send = context.button(getString(R.string.wallet_send_sms)) { viewModel.noReceiveSMSSectionState.value?.resendVerification?.invoke() }
        val verify = context.button(getString(R.string.wallet_verify)) {
            // The typed code has to be set before verify is invoked, because verify works on the
            // field state's code.
            viewModel._verifyCodeFieldState.value?.onVerifyCodeChange?.invoke(code.text.toString())
            viewModel._verifyCodeFieldState.value?.verify?.invoke()
        }
        useCase.result.observe(viewLifecycleOwner) {
            // Every value comes from SmsVerification, so the cast holds.
            val outcome = it as SmsVerification.Outcome
            if (it.isSuccess) activity.navigate(PasscodeSetupFragment(), Bundle().apply { putString("grantCode", outcome.grant) }, NavigationMode.PopStackAndAdd)
            else if (outcome.restricted) activity.finishWithResult(WalletResultCode.VerificationRestricted)
            else message.text = getString(R.string.wallet_code_incorrect)
        }
        // Runs on every view creation, so returning to this page sends another SMS.
        viewLifecycleOwner.lifecycleScope.launch { useCase.resendVerificationRequest(VerifyMethod.SMS.code) }
        return context.column(context.label(getString(R.string.wallet_verify_title)), context.label(getString(R.string.wallet_verify_instruction)), message, code, send, verify)
    }
}

/**
 * Verification as a dialog ("wallet.verify", when the caller asks for no full page): sends the SMS code, verifies the typed one as
 * VerificationFragment does and closes on success (handing the grant back as the fragment result "get.grant.result") or on a restricted answer.
 */
class VerificationDialog : DialogFragment() {
    var listener: ((Boolean) -> Unit)? = null
    lateinit var code: EditText
    lateinit var message: TextView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity() as WalletActivity
        // Scoped to the dialog fragment, with its own SmsVerification, separate from the full
        // page's.
        val viewModel = ViewModelProvider(this, RegisterViewModelFactory(VerificationFragment.SmsVerification(activity.viewModel)))[VerificationViewModel::class.java]
        val useCase = viewModel.useCase
        val context = requireContext()
        code = EditText(context)
        message = context.label()
        val verify = context.button(getString(R.string.wallet_verify)) {
            viewModel._verifyCodeFieldState.value?.onVerifyCodeChange?.invoke(code.text.toString())
            viewModel._verifyCodeFieldState.value?.verify?.invoke()
        }
        // cancel(), unlike dismiss(), calls onCancel, which finishes the wallet as cancelled.
        val close = context.button(getString(android.R.string.cancel)) { requireDialog().cancel() }
        // Observes with the fragment itself rather than a view lifecycle, because this dialog
        // fragment builds its views in onCreateDialog.
        useCase.result.observe(this) {
            val outcome = it as VerificationFragment.SmsVerification.Outcome
            // A plain wrong code keeps the dialog open and shows the message. Only success or a
            // restricted answer closes it.
            if (!it.isSuccess && !outcome.restricted) return@observe message.setText(R.string.wallet_code_incorrect)
            // dismiss() does not call onCancel, so a restricted answer closes the dialog without
            // the Cancel result.
            dismiss()
            listener?.invoke(it.isSuccess)
            // The result goes to the activity's fragment manager under the same key for the
            // request and the bundle, and the grant may be null.
            if (it.isSuccess) activity.supportFragmentManager.setFragmentResult("get.grant.result", Bundle().apply { putString("get.grant.result", outcome.grant) })
        }
        lifecycleScope.launch { useCase.resendVerificationRequest(VerifyMethod.SMS.code) }
        return AlertDialog.Builder(context).setTitle(R.string.wallet_verify_title)
            .setView(context.column(context.label(getString(R.string.wallet_verify_instruction)), message, code, verify, close)).create()
    }

    /** Leaving the dialog unverified closes the wallet as cancelled. */
    override fun onCancel(dialog: DialogInterface) = (requireActivity() as WalletActivity).finishWithResult(WalletResultCode.Cancel)
}

/**
 * ActivationFragment names the same class as WalletActivationFragment.
 */
typealias ActivationFragment = WalletActivationFragment
