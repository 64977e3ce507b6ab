/*
 * Exposes an activity result launcher that takes a WalletInput.
 */
package app.wallet.ui

import androidx.activity.result.ActivityResultLauncher

interface ManageHost {
    val manageLauncher: ActivityResultLauncher<WalletInput>
}
