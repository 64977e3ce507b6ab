/*
 * Loads the cart preview, keeps only entries whose preview type is known, fires the empty-list
 * event when nothing is left, and posts a finished loading state.
 */
package preview

import app.ui.state.trigger
import com.torlanix.module.shoppingcart.ui.preview.ShoppingCartPreviewType
import kotlin.coroutines.cancellation.CancellationException

suspend fun loadShoppingCartPreviewData(viewModel: ShoppingCartPreviewViewModel) {
    try {
        val list = viewModel.repository.getShoppingCartPreview()
        viewModel.previewList.value = list.filter { ShoppingCartPreviewType.from(it.previewType) != ShoppingCartPreviewType.UnKnown }
        if (viewModel.previewList.value.isEmpty()) {
            trigger(viewModel.emptyListEvent)
        }
        viewModel.stateLiveData().postValue(LoadingState(false))
    } catch (e: Exception) {
        // Rethrown so that coroutine cancellation propagates instead of being handled as a load
        // failure.
        if (e is CancellationException) throw e
        // Failures leave the preview data as it was.
        viewModel.stateLiveData().postValue(LoadingState(false))
    }
}
