/*
 * Shows the IllegalUser result through the view model's helper. The fragment must be attached, or
 * requireActivity throws.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.BiometricFragment
import com.garravio.sdk.wallet.WalletResultCode

class ShowIllegalUserDialogLambda(private val f: BiometricFragment) : () -> Unit {
    override fun invoke() {
        val ctx = f.requireActivity()
        RetailStoreDeliveryRepoViewModel.showResult(ctx, WalletResultCode.IllegalUser)
    }
}
