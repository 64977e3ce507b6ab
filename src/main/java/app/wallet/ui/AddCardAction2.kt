/*
 * Runs as a no-argument callback: it stores the card item's uuid on the fragment's view model,
 * then pushes a biometric screen onto the back stack.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.AddCardFragment2
import com.garravio.sdk.wallet.BiometricFragment
import com.garravio.sdk.wallet.NavigationMode
import com.garravio.sdk.wallet.WalletOperation

internal class AddCardAction2(
    private val fragment: AddCardFragment2,
    private val item: CreditCardManageItemData
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.uuid = item.uuid
        val activity = fragment.requireActivity()
        val bundle = Bundle()
        // The destination key carries the delete operation's enum name as a plain string.
        bundle.putString("passcode.destination", WalletOperation.DeleteCreditCard.name)
        activity.navigate(BiometricFragment(), bundle, NavigationMode.AddStack)
    }
}
