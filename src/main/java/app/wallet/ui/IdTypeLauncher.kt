/*
 * When invoked, launches the holder's launcher with a stored-value input carrying the token, the
 * flags, the card id and the membership type.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.MembershipCardType

class IdTypeLauncher(
    private val holder: WalletLauncherHolder, private val token: String, private val verify: Boolean,
    private val welcome: Boolean, private val id: String, private val idType: MembershipCardType,
) : () -> Unit {
    override fun invoke() = holder.launcher.launch(StoredValueInput(token, verify, welcome, id, idType))
}
