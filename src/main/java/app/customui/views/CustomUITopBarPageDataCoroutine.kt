/*
 * Suspend lambda that loads header page data for the given screen type and stores it in the top
 * bar view model's mutable live data. Any throwable from the load is caught, so the previous value
 * stays in place. The error is logged only when `logErrors` is true.
 */
package app.customui.views

import app.log.ErrorLogger
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType
import kotlinx.coroutines.CoroutineScope

class CustomUITopBarPageDataCoroutine(
    private val logErrors: Boolean,
    private val viewModel: CustomUITopBarViewModel,
    private val screenType: CustomUIScreenType
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // On failure the current page data is left unchanged
        try {
            val liveData = viewModel.mutablePageData
            val useCase = viewModel.useCase
            // Assigning LiveData.value must happen on the main thread, so this must run on a
            // main-thread dispatcher to publish the result.
            liveData.value = useCase.getPageData(screenType, CustomUIPageType.Header)
        } catch (throwable: Throwable) {
            if (logErrors) {
                ErrorLogger.log(throwable)
            }
        }
    }
}
