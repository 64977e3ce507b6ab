/*
 * Opens a SettingsFragment dialog for a BiometricFragment, copying the receiver's target and
 * attaching a VerifyListener before it is shown.
 */
package com.garravio.sdk.wallet

import shared.VerifyListener

// Function reference to BiometricFragment.navigateToForgetFragment.
class NavigateToForgetFunction(val receiver: BiometricFragment): Function0<Unit> {
    operator override fun invoke() {
        val passcodeFragment = SettingsFragment()
        passcodeFragment.target = receiver.target
        passcodeFragment.listener = VerifyListener(passcodeFragment)
        // requireActivity throws if the receiver fragment is not attached.
        passcodeFragment.show(receiver.requireActivity().supportFragmentManager, "wallet.verify")
    }
}
