package wallet

import app.wallet.ui.WalletActivityViewModel

/** What a wallet view model needs of the signed-in session: the payment server's client, the token and the user. */
open class WalletUseCase(session: WalletActivityViewModel) {
    val repo = session.repo
    val token = session.sessionToken
    val user = session.user
}
