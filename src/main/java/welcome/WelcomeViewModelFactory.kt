/*
 * Builds the welcome screen's WelcomeViewModel around a WelcomePageViewModel, fed by a
 * CouponRepository and a PageDataUseCase.
 */
package welcome

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.badge.PageDataUseCase
import com.torlanix.WelcomePageActivity
import welcomepage.CouponRepository
import welcomepage.WelcomePageViewModel

class WelcomeViewModelFactory(private val activity: WelcomePageActivity) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked: whatever modelClass is asked for, a WelcomeViewModel comes back.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val context = activity.applicationContext
        return WelcomeViewModel(WelcomePageViewModel(CouponRepository.create(context), PageDataUseCase(context))) as T
    }
}
