package app.wallet.ui

import androidx.lifecycle.ViewModel
import com.garravio.sdk.wallet.UserProfile

/** The add-card page's model; the bank list itself comes with the card list. */
class AddCardViewModel(repo: WalletRepo, token: String, user: UserProfile) : ViewModel()
