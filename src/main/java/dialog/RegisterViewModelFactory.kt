/*
 * Builds one of five ViewModels for ViewModelProvider, choosing by the numeric tag that the public
 * constructor stores. Each secondary constructor pairs a tag with its dependency. create switches
 * on that tag, checks that the requested class can hold the matching ViewModel, casts the stored
 * dependency back to its type and constructs the model. Asking for any other class throws
 * IllegalArgumentException.
 */
package dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garravio.sdk.wallet.WalletSettingsViewModel
import com.garravio.sdk.wallet.WalletViewModel
import coupon.CouponViewRepository
import db.CouponViewModel
import wallet.VerificationUseCase
import app.wallet.ui.VerificationViewModel
import wallet.WalletSettingsUseCase
import wallet.WalletUseCase

// The constructor used decides which ViewModel this factory builds.
class RegisterViewModelFactory private constructor(
    private val type: Int,
    private val dependency: Any
) : ViewModelProvider.Factory {

    /**
     * Tags 0 to 4 must match the branches in create. The casts there rely on each tag being paired
     * only with its own dependency type.
     */
    constructor(repo: SocialSignInRegisterRepository) : this(0, repo)

    constructor(mainRepo: CouponViewRepository) : this(1, mainRepo)

    constructor(useCase: WalletUseCase) : this(2, useCase)

    constructor(useCase: WalletSettingsUseCase) : this(3, useCase)

    constructor(useCase: VerificationUseCase) : this(4, useCase)

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel: ViewModel = when (type) {
            0 -> {
                if (!modelClass.isAssignableFrom(SocialSignInRegisterViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
                }
                SocialSignInRegisterViewModel(dependency as SocialSignInRegisterRepository)
            }
            1 -> {
                if (!modelClass.isAssignableFrom(CouponViewModel::class.java)) {
                    throw IllegalArgumentException("The requested VM not bound")
                }
                CouponViewModel(dependency as CouponViewRepository)
            }
            2 -> {
                if (!modelClass.isAssignableFrom(WalletViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
                }
                WalletViewModel(dependency as WalletUseCase)
            }
            3 -> {
                if (!modelClass.isAssignableFrom(WalletSettingsViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
                }
                WalletSettingsViewModel(dependency as WalletSettingsUseCase)
            }
            else -> {
                // Tag 4 reaches this point through else, so any tag outside 0..3 is treated as the
                // verification case.
                if (!modelClass.isAssignableFrom(VerificationViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
                }
                VerificationViewModel(dependency as VerificationUseCase)
            }
        }
        // The isAssignableFrom check in each branch ensures that T is a supertype of the model
        // that was built, which is what this unchecked cast depends on.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
