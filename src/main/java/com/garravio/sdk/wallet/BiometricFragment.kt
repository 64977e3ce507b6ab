/*
 * Passcode entry screen that unlocks a wallet operation. Key presses and backspaces go to an
 * activity-scoped view model, which reports the entered digits, errors, a lock and a verified
 * passcode through LiveData. On a verified passcode the fragment saves it in the session's card
 * storage and calls proceed. proceed routes by the destination argument to another screen, a home
 * reload, a card deletion or biometric enrolment. refreshWallet can skip the pad by reading the
 * saved passcode back after a successful biometric check.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dialog.RegisterViewModelFactory
import wallet.WalletSettingsUseCase
import app.wallet.ui.BackPressInvoker
import app.wallet.ui.BiometricResultHandler
import app.wallet.ui.BiometricResultHandler2
import app.wallet.ui.CardListViewModel
import app.wallet.ui.IndexClickAction
import app.wallet.ui.PasscodePad
import app.wallet.ui.QueryLambda
import app.wallet.ui.RefreshWalletLambda
import app.wallet.ui.ShowIllegalUserDialogLambda
import app.wallet.ui.WalletSession
import app.wallet.ui.WalletSettingsViewModel
import app.wallet.ui.navigate

/**
 * The passcode gate: the user types the 6-digit passcode on the PIN pad (or unlocks it with biometrics),
 * then the operation named by the "passcode.destination" argument runs with the verified passcode.
 */
class BiometricFragment : Fragment() {
    /**
     * Scoped to the activity, so an existing WalletSettingsViewModel there is reused and outlives
     * this fragment's view.
     */
    private lateinit var model: WalletSettingsViewModel
    private lateinit var session: WalletSession
    lateinit var message: TextView
    /**
     * Null when the arguments are missing or lack the key; proceed then falls through to its else
     * branch.
     */
    val target: String? get() = arguments?.getString("passcode.destination")

    fun viewModel() = model

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity() as WalletActivity
        model = ViewModelProvider(activity, RegisterViewModelFactory(WalletSettingsUseCase(activity.viewModel)))[WalletSettingsViewModel::class.java]
        session = WalletSession(activity, activity.viewModel.user.uuid)
        val context = requireContext()
        message = context.label(getString(R.string.wallet_enter_passcode))
        // Compose state that mirrors model.entered; writing to it recomposes the pad.
        val entered = mutableStateOf("")
        // parseColor throws IllegalArgumentException if the configured primary colour string is
        // malformed.
        val color = Color(android.graphics.Color.parseColor(activity.viewModel.config.walletColor.primaryColor))
        val pad = context.compose {
            // Each key builds an IndexClickAction from the key and a lambda that passes its
            // argument as text to QueryLambda, then runs it at once; backspace goes straight to
            // the model.
            PasscodePad(entered.value, color, { key -> IndexClickAction({ QueryLambda(this)(it.toString()) }, key)() }, model::backspace)
        }
        val forget = context.button(getString(R.string.wallet_forget_passcode), NavigateToForgetFunction(this))
        val back = context.button(getString(android.R.string.cancel), BackPressInvoker(this))
        // These observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again on each onCreateView.
        model.locked.observe(viewLifecycleOwner) { if (it) ShowIllegalUserDialogLambda(this)() }
        model.entered.observe(viewLifecycleOwner) { entered.value = it }
        // Any non-null error replaces the prompt with the incorrect-passcode text; null leaves the
        // message as it is.
        model.passcodeError.observe(viewLifecycleOwner) { if (it != null) message.text = getString(R.string.wallet_passcode_incorrect) }
        model.verified.observe(viewLifecycleOwner) { passcode ->
            if (passcode != null) {
                // Cleared first because LiveData hands its last value to a new observer, which
                // would otherwise run proceed a second time after the view is recreated; the null
                // this sets is ignored above.
                model.verified.value = null
                // Saved so that refreshWallet can read it back after a biometric success.
                session.cardStorage[WalletSession.PASSCODE] = passcode
                proceed(passcode)
            }
        }
        // The prompt is a fragment itself, so it opens once this page's transaction is done.
        return context.column(message, pad, forget, back).apply { if (target != WalletOperation.BioMetrics.name) post(RefreshWalletLambda(this@BiometricFragment)) }
    }

    /** Unlocks with biometrics when they are enrolled. */
    fun refreshWallet() {
        // Guards a deferred call that arrives after the fragment is detached, where
        // requireActivity would throw.
        if (!isAdded) return
        session.refresh()
        // Both checks must pass; otherwise nothing happens and the pad stays the only way in.
        if (session.isEnabled() && session.canAuthenticate()) {
            // On Success the passcode saved earlier goes to proceed; any other result goes to
            // BiometricResultHandler.
            session.authenticate(requireActivity(), getString(R.string.biometrics_title)) { result ->
                if (result == BiometricResult.Success) proceed(session.cardStorage.getValue(WalletSession.PASSCODE))
                else BiometricResultHandler(this, session)(result)
            }
        }
    }

    /** Enrols biometrics for the passcode just verified. */
    fun enrolBiometrics() {
        session.refresh()
        // If authentication is not available, shows the encryption-failure error with
        // EmptyActionLambda as its action instead.
        if (session.canAuthenticate()) session.authenticate(requireActivity(), getString(R.string.biometrics_title), BiometricResultHandler2(this))
        else showError(null, getString(R.string.biometrics_encrypt_fail), app.wallet.ui.EmptyActionLambda)
    }

    /**
     * The same as showError, but with a non-null title.
     */
    fun showFailDialog(title: String, description: String, action: () -> Unit) = showError(title, description, action)

    fun showError(title: String?, message: String, action: () -> Unit) {
        ErrorDialogFragment().apply {
            // A null title is dropped, so the text is the title and message on two lines, or just
            // the message; title "A" and message "B" give "A\nB".
            this.message = listOfNotNull(title, message).joinToString("\n")
            confirmListener = action
        }.show(requireActivity().supportFragmentManager, "wallet.error")
    }

    private fun proceed(passcode: String) {
        val activity = requireActivity() as WalletActivity
        // Uses the same owner and factory as ManageFragment, so it reaches the same home and card
        // list view models.
        val provider = ViewModelProvider(activity, activity.viewModel.factory())
        val args = Bundle().apply {
            putString("passcode", passcode)
            // Passes on the caller's destination bundle, such as the stored-value id that
            // ManageFragment.gate puts there; it is null if absent.
            putBundle("passcode.destination.bundle", arguments?.getBundle("passcode.destination.bundle"))
        }
        // valueOf throws IllegalArgumentException for a destination that names no constant; a null
        // target reaches else.
        when (target?.let { WalletOperation.valueOf(it) }) {
            WalletOperation.PayOffline, WalletOperation.PayOfflineRefresh -> activity.navigate(PayOfflineFragment(), args, NavigationMode.Replace)
            WalletOperation.StoredValue -> activity.navigate(StoredValueFragment(), args, NavigationMode.Replace)
            // Reloads the home data and returns to the previous screen instead of opening one.
            WalletOperation.StoredValueRefresh -> {
                provider[WalletHomeViewModel::class.java].load()
                activity.supportFragmentManager.popBackStack()
            }
            WalletOperation.DeleteCreditCard -> {
                // Deletes only when the home view model has a uuid; the back stack is popped
                // either way.
                provider[WalletHomeViewModel::class.java].uuid?.let { provider[CardListViewModel::class.java].delete(it) }
                activity.supportFragmentManager.popBackStack()
            }
            WalletOperation.BioMetrics -> enrolBiometrics()
            // Passcode setup receives the verified passcode as grantCode instead of the args
            // bundle.
            WalletOperation.ModifyPasscode -> activity.navigate(PasscodeSetupFragment(), Bundle().apply { putString("grantCode", passcode) }, NavigationMode.Replace)
            else -> activity.navigate(PasscodeFragment(), args, NavigationMode.PopStackAndAdd)
        }
    }
}
