/*
 * Handles one back press as a no-argument function: it runs the optional dismiss action and,
 * unless popEnabled, passes the press back to the activity.
 */
package app.wallet.ui

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

class BackPressHandler(
    private val callback: OnBackPressedCallback,
    private val onDismiss: (() -> Unit)?,
    private val popEnabled: Boolean,
    private val fragment: Fragment
) : () -> Unit {
    override fun invoke() {
        // Disabling first keeps the re-dispatch below from reaching this callback again and
        // looping.
        callback.isEnabled = false
        onDismiss?.invoke()
        if (!popEnabled) {
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
