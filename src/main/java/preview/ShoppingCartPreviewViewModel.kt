package preview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The cart preview: the cart's product groups, an event when there are none, and the loading state. */
class ShoppingCartPreviewViewModel(val repository: ShoppingCartPreviewRepository = ShoppingCartPreviewRepository()) : ViewModel() {
    val previewList = MutableStateFlow<List<ShoppingCartPreviewWrapper>>(emptyList())
    val emptyListEvent = MutableLiveData<Unit>()
    private val loadingState by lazy(PreviewCacheFactory)
    val viewState = PreviewStateFactory()

    fun stateLiveData() = loadingState

    fun load() {
        loadingState.value = LoadingState(true)
        viewModelScope.launch { loadShoppingCartPreviewData(this@ShoppingCartPreviewViewModel) }
    }
}
