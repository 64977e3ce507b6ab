/*
 * Shows a dialog suited to a biometric result. CurrentError offers retrying or entering a
 * passcode. ResetBiometrics, NeedUserSetting, Lockout and Error show a failure dialog and report
 * the failure to the view model. Any other result does nothing.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.BiometricFragment
import com.garravio.sdk.wallet.BiometricResult
import com.garravio.sdk.wallet.ConfirmDialogFragment

class BiometricResultHandler(
    private val fragment: BiometricFragment,
    private val biometricSession: WalletSession
) : Function1<BiometricResult, Unit> {
    override fun invoke(result: BiometricResult) {
        when (result) {
            BiometricResult.CurrentError -> {
                // The positive button runs RefreshWalletLambda for this fragment and the negative
                // runs EnterPasscodeAction.
                val dialog = ConfirmDialogFragment().apply {
                    this.title = fragment.getString(R.string.biometrics_fail_title)
                    setDescription(fragment.getString(R.string.biometrics_decrypt_temp_fail_desc))
                    setPositiveAction(fragment.getString(R.string.biometrics_decrypt_again), RefreshWalletLambda(fragment))
                    setNegativeAction(fragment.getString(R.string.biometrics_enter_passcode), EnterPasscodeAction)
                }
                dialog.show(fragment.requireActivity().supportFragmentManager, "wallet.biometrics")
            }
            BiometricResult.ResetBiometrics, BiometricResult.NeedUserSetting, BiometricResult.Lockout, BiometricResult.Error -> {
                fragment.showFailDialog(
                    fragment.getString(R.string.biometrics_fail_title),
                    fragment.getString(R.string.biometrics_decrypt_fail_desc),
                    EmptyActionLambda
                )
                // The cast requires the session to be a DefaultWalletSession, whose key name is
                // passed to onBiometricsFailed.
                fragment.viewModel().onBiometricsFailed((biometricSession as DefaultWalletSession).keyName())
            }
            else -> {}
        }
    }
}
