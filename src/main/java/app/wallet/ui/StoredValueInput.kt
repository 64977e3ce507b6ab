/*
 * Stored-value page input: the token and flags plus a card id and a membership type. Its page is
 * always StoredValue.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.MembershipCardType
import com.garravio.sdk.wallet.WalletPage

data class StoredValueInput(
    override val token: String,
    override val shouldVerify: Boolean,
    override val shouldWelcome: Boolean,
    val id: String,
    val type: MembershipCardType,
) : WalletUrlState() {
    override val page get() = WalletPage.StoredValue
}
