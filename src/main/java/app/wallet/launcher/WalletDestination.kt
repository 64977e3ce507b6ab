/*
 * A closed set of wallet screens to open. Save, Pay and OpenUrl carry arguments, and the other
 * destinations are singletons.
 */
package app.wallet.launcher

import com.garravio.sdk.wallet.MembershipCardType

/** The wallet page a launch opens. */
sealed class WalletDestination {
    data class Save(val id: String, val idType: MembershipCardType) : WalletDestination()
    /**
     * The URL of Pay and OpenUrl may be null.
     */
    data class Pay(val url: String?) : WalletDestination()
    data class OpenUrl(val url: String?) : WalletDestination()
    object Manage : WalletDestination()
    object PaymentCode : WalletDestination()
    object Check : WalletDestination()
    object Settings : WalletDestination()
}
