/*
 * Handles back press according to the current passcode state. With a passcode, it pops the stack
 * and shows AddCardFragment. Otherwise it replaces the screen with a new home fragment, passing
 * along the pending passcode operation.
 */
package app.wallet.ui

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.garravio.sdk.wallet.AddCardFragment
import com.garravio.sdk.wallet.NavigationMode
import com.garravio.sdk.wallet.WalletFragment

class PasscodeBackPressLambda(
    private val fragment: WalletFragment,
    private val backCallback: OnBackPressedCallback
) : Function0<Unit> {
    override fun invoke() {
        val state = fragment.stateHolder.value.passcodeState
        // A null passcode state counts as having no passcode.
        val hasPass = state?.hasPasscode ?: false
        if (hasPass) {
            fragment.requireActivity().navigate(AddCardFragment(), mode = NavigationMode.PopStackAndAdd)
        } else {
            // Disabling the callback stops it from intercepting later back presses once the screen
            // is replaced.
            backCallback.isEnabled = false
            val activity = fragment.requireActivity()
            val home = WalletFactory.create(activity, "requireActivity()")
            val args = Bundle().apply {
                // This is null when there is no passcode state or no operation.
                putString("passcode.destination", fragment.stateHolder.value.passcodeState?.operation?.name)
            }
            activity.navigate(home, args, NavigationMode.Replace)
        }
    }
}
