/*
 * Builds the wallet settings screen as one column: a biometric switch above a Compose list with a
 * single change-passcode entry. The switch and the entry both open BiometricFragment with a
 * "passcode.destination" argument that names the operation, while turning the switch off calls
 * updateBiometricEnabled(false) directly. WalletSettingsViewModel comes from the activity's store,
 * as it does in PasscodeSetupFragment and SettingsFragment, so all three share one instance for
 * the activity's life. merchantName connects the switch to the back-press callback, because
 * setting it fires the DispatchingObserver built with that callback.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dialog.RegisterViewModelFactory
import wallet.WalletSettingsUseCase
import app.wallet.ui.CardItem
import app.wallet.ui.ItemsIndexedContent
import app.wallet.ui.PasscodeBackPressLambda
import app.wallet.ui.ShowErrorDialog
import app.wallet.ui.WalletSettingsViewModel
import app.wallet.ui.navigate

/** The wallet settings: the biometric switch and changing the passcode; back leaves to the wallet home. */
class PasscodeFragment : Fragment(), WalletScreen {
    /**
     * Assigned only in onCreateView; reading it, or stateHolder, before the view exists throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: WalletSettingsViewModel
    lateinit var biometricSwitch: SwitchCompat
    val merchantName = androidx.lifecycle.MutableLiveData<String>()
    val stateHolder get() = viewModel.stateHolder

    fun viewModel() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity() as WalletActivity
        viewModel = ViewModelProvider(activity, RegisterViewModelFactory(WalletSettingsUseCase(activity.viewModel)))[WalletSettingsViewModel::class.java]
        val context = requireContext()
        biometricSwitch = SwitchCompat(context).apply { text = getString(R.string.biometrics_title) }
        // Loads the session state for the current user's uuid before the switch gets its listener.
        viewModel.refresh(app.wallet.ui.WalletSession(activity, viewModel.currentUser().uuid).currentState())
        // isChecked already holds the new position when a click listener runs, so checked means
        // the user is turning biometrics on.
        biometricSwitch.setOnClickListener {
            val args = Bundle().apply { putString("passcode.destination", WalletOperation.BioMetrics.name) }
            // Already enrolled, switching it back on only asks for the fingerprint, titled with the shop's name.
            if (biometricSwitch.isChecked && app.wallet.ui.WalletSession(activity, viewModel.currentUser().uuid).isEnabled()) merchantName.value = getString(R.string.app_name)
            else if (biometricSwitch.isChecked) activity.navigate(BiometricFragment(), args, NavigationMode.AddStack)
            else viewModel.updateBiometricEnabled(false)
        }
        // The list holds exactly one entry, so items(entries.size) draws one row.
        val entries = listOf(CardItem(WalletOperation.ModifyPasscode.name, R.string.wallet_change_passcode))
        val change = context.compose {
            LazyColumn(Modifier.heightIn(max = 200.dp)) {
                items(entries.size, itemContent = ItemsIndexedContent(entries, null) {
                    val args = Bundle().apply { putString("passcode.destination", WalletOperation.ModifyPasscode.name) }
                    // A user without a passcode has nothing to change and gets ShowErrorDialog
                    // instead.
                    if (viewModel.currentUser().hasPasscode) activity.navigate(BiometricFragment(), args, NavigationMode.AddStack)
                    else ShowErrorDialog(this@PasscodeFragment)()
                })
            }
        }
        val back = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = PasscodeBackPressLambda(this@PasscodeFragment, this)()
        }
        // Tied to viewLifecycleOwner, so the callback is removed with the view and a recreated
        // view does not stack a second one.
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, back)
        merchantName.observe(viewLifecycleOwner, app.ui.observers.DispatchingObserver(this, back))
        return context.column(biometricSwitch, change)
    }
}

/**
 * WalletFragment names the same class.
 */
typealias WalletFragment = PasscodeFragment
