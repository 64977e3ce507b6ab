/*
 * Shows the forgot-passcode flow as a dialog built from plain views. The send button and the
 * change button each launch a coroutine in the fragment's lifecycleScope. Reset takes two steps:
 * CheckResetPasscodeSuspendLambda checks the code with the new passcode, and
 * ResetPasscodeCoroutine runs only when that check answers "Success". Success marks the passcode
 * as set on the activity-scoped settings view model, and listener then receives whether the
 * attempt succeeded.
 */
package com.garravio.sdk.wallet

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import dialog.RegisterViewModelFactory
import wallet.WalletSettingsUseCase
import androidx.lifecycle.lifecycleScope
import app.wallet.ui.CheckResetPasscodeSuspendLambda
import app.wallet.ui.ClickHandler
import app.wallet.ui.ResetPasscodeCoroutine
import app.wallet.ui.WalletSettingsViewModel
import kotlinx.coroutines.launch

/** "Forgot passcode" ("wallet.verify"): sends an SMS code, then resets the passcode with it; a refusal shows as an error. */
class SettingsFragment : DialogFragment() {
    var target: String? = null
    /**
     * Called once at the end of every change attempt, after the success handling or the error
     * dialog.
     */
    var listener: ((Boolean) -> Unit)? = null
    lateinit var actionButton: Button
    lateinit var code: EditText
    lateinit var passcode: EditText

    fun navigator() = this

    /**
     * Closing means dismissing this dialog.
     */
    fun navigateBack() = dismiss()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity() as WalletActivity
        val settings = ViewModelProvider(activity, RegisterViewModelFactory(WalletSettingsUseCase(activity.viewModel)))[WalletSettingsViewModel::class.java]
        // The user is read once when the dialog is created, and every request uses this uuid.
        val user = settings.currentUser()
        val context = requireContext()
        code = EditText(context)
        passcode = EditText(context)
        val send = context.button(getString(R.string.wallet_send_sms)) {
            // The answer to the send request is not read, so the screen shows nothing after
            // sending.
            lifecycleScope.launch { settings.repo.sendForgetVerifications(user.uuid, settings.token(), VerifyMethod.SMS.code) }
        }
        actionButton = context.button(getString(R.string.wallet_change_passcode)) {
            lifecycleScope.launch {
                // Only the class is checked at runtime; if the lambda returns some other type,
                // this line throws ClassCastException inside the coroutine.
                @Suppress("UNCHECKED_CAST")
                val check = CheckResetPasscodeSuspendLambda(settings.repo, user.uuid, settings.token(), code.text.toString(), passcode.text.toString())()
                    as app.wallet.ui.WalletResponse<Any?>
                // If the check answers "VerifyCodeInvalid", result is that code and the reset
                // never runs. Otherwise the reset's code is used, and the typed passcode is sent
                // both as the new passcode and as its confirmation.
                val result = if (check.code != "Success") check.code
                else ResetPasscodeCoroutine(settings.repo, user.uuid, code.text.toString(), passcode.text.toString(), passcode.text.toString()).code
                if (result == "Success") settings.passcodeSet(activity.viewModel)
                else ErrorDialogFragment().apply {
                    // Only "VerifyCodeInvalid" gets the incorrect-code text; any other failure
                    // code shows the generic system error.
                    message = activity.getString(if (result == "VerifyCodeInvalid") R.string.wallet_code_incorrect else R.string.error_dialog_system_description)
                }.show(activity.supportFragmentManager, "wallet.error")
                listener?.invoke(result == "Success")
            }
        }
        val close = Button(context).apply { text = getString(android.R.string.cancel); setOnClickListener(ClickHandler(this@SettingsFragment, 1)) }
        // The builder gets no dialog buttons of its own: every action, cancel included, is a view
        // inside the column.
        return AlertDialog.Builder(context).setView(context.column(send, code, passcode, actionButton, close)).create()
    }
}
