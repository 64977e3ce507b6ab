/*
 * Creates the custom UI view models, giving each the same PageDataUseCase instance so the page,
 * top bar and bottom navigation share one use case.
 */
package app.badge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.customui.page.CustomUIPageViewModel
import app.customui.views.CustomUITopBarViewModel
import app.customui.views.NyBottomNavigationViewModel

class CustomUIViewModelFactory(private val useCase: PageDataUseCase) : ViewModelProvider.Factory {

    /**
     * Matches with isAssignableFrom in order; an unlisted class throws IllegalArgumentException,
     * and the final cast to T is unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return with(modelClass) {
            when {
                isAssignableFrom(CustomUIPageViewModel::class.java) -> {
                    CustomUIPageViewModel(useCase)
                }
                isAssignableFrom(NyBottomNavigationViewModel::class.java) -> {
                    NyBottomNavigationViewModel(useCase)
                }
                isAssignableFrom(CustomUITopBarViewModel::class.java) -> {
                    CustomUITopBarViewModel(useCase)
                }
                else -> throw IllegalArgumentException("The requested VM not bound")
            }
        } as T
    }
}
