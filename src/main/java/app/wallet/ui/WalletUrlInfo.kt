/*
 * Holds wallet URL state as an immutable value: token, page and the verify and welcome flags, plus
 * a pay URL.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletPage

data class WalletUrlInfo(
    override val token: String,
    override val page: WalletPage,
    override val shouldVerify: Boolean,
    override val shouldWelcome: Boolean,
    val payUrl: String
) : WalletUrlState()
