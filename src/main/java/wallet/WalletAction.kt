/*
 * A shop menu's wallet request; toDestination maps each action one to one onto a launcher
 * destination, carrying over its id, id type or URL.
 */
package wallet

import app.wallet.launcher.WalletDestination
import com.garravio.sdk.wallet.MembershipCardType

/** A wallet page the shop asks for, as its menus name it. */
sealed class WalletAction {
    data class StoredValue(val id: String, val idType: MembershipCardType) : WalletAction()
    data class Pay(val url: String?) : WalletAction()
    data class OpenUrl(val url: String?) : WalletAction()
    object Check : WalletAction()
    object Manage : WalletAction()
    object Settings : WalletAction()
    object PaymentCode : WalletAction()

    /**
     * The when is an expression with no else, so adding an action without a branch here won't
     * compile.
     */
    fun toDestination(): WalletDestination = when (this) {
        is StoredValue -> WalletDestination.Save(id, idType)
        is Pay -> WalletDestination.Pay(url)
        is OpenUrl -> WalletDestination.OpenUrl(url)
        Check -> WalletDestination.Check
        Manage -> WalletDestination.Manage
        Settings -> WalletDestination.Settings
        PaymentCode -> WalletDestination.PaymentCode
    }
}
