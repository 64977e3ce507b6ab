/*
 * Suspend lambda that fetches footer page data for the Home screen and stores it in the bottom
 * navigation view model's live data. A failed load keeps the old value, and the error is logged
 * only when `logErrors` is set.
 */
package app.customui.views

import app.log.ErrorLogger
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType
import kotlinx.coroutines.CoroutineScope

class NyBottomNavigationPageDataCoroutine(
    private val logErrors: Boolean,
    private val viewModel: NyBottomNavigationViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // On failure the current page data is left unchanged
        try {
            val liveData = viewModel.mutablePageData
            val useCase = viewModel.useCase
            // The screen is always Home here, unlike the top bar loader, which takes its screen
            // type as a parameter.
            liveData.value = useCase.getPageData(CustomUIScreenType.Home, CustomUIPageType.Footer)
        } catch (throwable: Throwable) {
            if (logErrors) {
                ErrorLogger.log(throwable)
            }
        }
    }
}
