/*
 * Sets a passcode in a single column of title, instruction, error line, passcode field and save
 * button. A GrantExchanger reads its grant from the arguments before any view is built. Save runs
 * fetchAccessToken and then, only on success, fetchUserToken with the same typed value, inside a
 * coroutine tied to the view's lifecycle.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dialog.RegisterViewModelFactory
import wallet.WalletSettingsUseCase
import androidx.lifecycle.lifecycleScope
import app.wallet.ui.GrantExchanger
import app.wallet.ui.GrantSource
import app.wallet.ui.WalletSettingsViewModel
import app.wallet.ui.navigate
import kotlinx.coroutines.launch

/** Sets the first or a new passcode with the grant in the "grantCode" argument: checked first, then saved; then back, or on to the wallet home. */
class PasscodeSetupFragment : Fragment() {
    lateinit var passcode: EditText
    lateinit var message: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity() as WalletActivity
        val settings = ViewModelProvider(activity, RegisterViewModelFactory(WalletSettingsUseCase(activity.viewModel)))[WalletSettingsViewModel::class.java]
        val source: GrantSource = GrantExchanger(settings.repo, settings.token(), settings.currentUser())
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        source.readArguments(requireArguments())
        val context = requireContext()
        passcode = EditText(context)
        message = context.label()
        // The first passcode, set after activation, has a title and a button of its own; a user who has one changes it.
        val first = !settings.currentUser().hasPasscode
        val save = context.button(getString(if (first) R.string.wallet_set_passcode else R.string.wallet_change_passcode)) {
            // The text is read at click time, before the coroutine starts.
            val value = passcode.text.toString()
            // The view's lifecycle scope cancels a pending request when the view is destroyed, so
            // no callback writes to dead views.
            viewLifecycleOwner.lifecycleScope.launch {
                // fold chains the two calls: if the access token fails, its failure passes
                // straight through and fetchUserToken is never called.
                val result = source.fetchAccessToken(value).fold({ source.fetchUserToken(value) }, { Result.failure(it) })
                // On failure, parseErrorCode gets the exception message, or "" when it has none,
                // and the message line shows the resulting name.
                result.onSuccess {
                    settings.passcodeSet(activity.viewModel)
                    // An empty back stack leaves nothing to return to, so AddCardFragment replaces
                    // the stack instead.
                    if (activity.supportFragmentManager.backStackEntryCount > 0) activity.supportFragmentManager.popBackStack()
                    else activity.navigate(AddCardFragment(), mode = NavigationMode.PopStackAndAdd)
                }
                    .onFailure { message.text = source.parseErrorCode(it.message.orEmpty()).name }
            }
        }
        // When changing an existing passcode the title label is present but empty.
        val title = context.label(if (first) getString(R.string.wallet_set_passcode_title) else "")
        return context.column(title, context.label(getString(R.string.wallet_new_passcode_instruction)), message, passcode, save)
    }
}
