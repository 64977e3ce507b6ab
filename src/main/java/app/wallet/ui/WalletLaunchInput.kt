/*
 * The values a wallet launch carries (token, landing page, verify and welcome flags), also named
 * ManageInput.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletPage

data class WalletLaunchInput(
    override val token: String,
    override val page: WalletPage,
    override val shouldVerify: Boolean,
    override val shouldWelcome: Boolean,
) : WalletUrlState()

typealias ManageInput = WalletLaunchInput
