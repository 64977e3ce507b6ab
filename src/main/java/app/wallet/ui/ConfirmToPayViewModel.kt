/*
 * Exposes an activity result launcher that takes a WalletInput.
 */
package app.wallet.ui

import androidx.activity.result.ActivityResultLauncher

interface ConfirmToPayViewModel {
    val launcher: ActivityResultLauncher<WalletInput>
}
