package app.wallet.ui

import com.garravio.sdk.wallet.NavigationMode
import com.garravio.sdk.wallet.WalletActivity
import com.garravio.sdk.wallet.WalletResultCode

/** After the verification dialog: a verified user goes on to the manage page (and from there to the passcode setup with the grant); a restricted one closes the wallet. */
class VerificationListener(private val activity: WalletActivity) : (Boolean) -> Unit {
    override fun invoke(verified: Boolean) {
        if (verified) activity.navigateTo(com.garravio.sdk.wallet.ManageFragment(), mode = NavigationMode.AddStack)
        else activity.finishWithResult(WalletResultCode.VerificationRestricted)
    }
}
