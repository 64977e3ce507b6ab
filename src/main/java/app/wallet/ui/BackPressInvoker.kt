/*
 * Function object that sends a back press to the fragment's activity back-press dispatcher.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.BiometricFragment

internal class BackPressInvoker(
    private val fragment: BiometricFragment
) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity()
            .onBackPressedDispatcher
            .onBackPressed()
    }
}
