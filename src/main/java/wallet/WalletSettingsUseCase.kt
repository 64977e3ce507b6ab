/*
 * Exposes the wallet session's repo, token and user through WalletUseCase.
 */
package wallet

import app.wallet.ui.WalletActivityViewModel

class WalletSettingsUseCase(session: WalletActivityViewModel) : WalletUseCase(session)
