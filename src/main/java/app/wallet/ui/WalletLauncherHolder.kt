/*
 * Exposes the launcher that opens the wallet with a WalletInput.
 */
package app.wallet.ui

import androidx.activity.result.ActivityResultLauncher

interface WalletLauncherHolder {
    val launcher: ActivityResultLauncher<WalletInput>
}
