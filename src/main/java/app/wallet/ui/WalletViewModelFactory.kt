/*
 * Creates the wallet view models, each built from the same repository, access token and user
 * profile held by this factory. create tests the requested class against each known type in order,
 * takes the first match, and throws IllegalArgumentException otherwise.
 */
package app.wallet.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garravio.sdk.wallet.UserProfile
import com.garravio.sdk.wallet.WalletHomeViewModel

class WalletViewModelFactory(
    val repo: WalletRepo,
    val accessToken: String,
    val user: UserProfile
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also matches supertypes, so requesting ViewModel itself yields
            // WalletHomeViewModel, the first entry.
            modelClass.isAssignableFrom(WalletHomeViewModel::class.java) -> WalletHomeViewModel(repo, accessToken, user) as T
            modelClass.isAssignableFrom(PayOfflineViewModel::class.java) -> PayOfflineViewModel(repo, accessToken, user) as T
            modelClass.isAssignableFrom(PaymentMethodsViewModel::class.java) -> PaymentMethodsViewModel(repo, accessToken, user) as T
            modelClass.isAssignableFrom(CardListViewModel::class.java) -> CardListViewModel(repo, accessToken, user) as T
            modelClass.isAssignableFrom(AddCardViewModel::class.java) -> AddCardViewModel(repo, accessToken, user) as T
            modelClass.isAssignableFrom(WalletSettingsViewModel::class.java) -> WalletSettingsViewModel(repo, accessToken, user) as T
            modelClass.isAssignableFrom(WalletViewModel::class.java) -> WalletViewModel(repo, accessToken, user) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
