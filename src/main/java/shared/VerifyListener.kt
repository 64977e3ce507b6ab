package shared

import com.garravio.sdk.wallet.SettingsFragment

/** The forgot-passcode dialog's outcome: a reset passcode closes it. */
class VerifyListener(private val dialog: SettingsFragment) : (Boolean) -> Unit {
    override fun invoke(reset: Boolean) {
        if (reset) dialog.dismiss()
    }
}
