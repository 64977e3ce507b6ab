package app.productcard.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.productcard.data.ProductCardCache
import app.productcard.data.ProductCardRepository
import com.torlanix.data.model.salepagev2info.SalePageWrapper

/** The product cards of one list: their cache, adds to the cart and favourite removals, with the states they post. */
class ProductCardViewModel(val repository: ProductCardRepository) : ViewModel() {
    val addToCartStates = KeyedStates<Any>()
    val refreshCount = MutableLiveData(0)

    /** Tells the list's cards to show the cache again. */
    fun refresh() {
        refreshCount.value = (refreshCount.value ?: 0) + 1
    }

    /** The sale page to add; a page that is sold out or gone posts a message instead and gives null. */
    suspend fun prepareSalePageWrapperOrSendEvent(productId: Int): SalePageWrapper? {
        val page = repository.getSalePage(productId)
        val message = when {
            page == SalePageWrapper.EMPTY -> repository.errorMessage
            page.salePageRealTimeData.isSoldOut -> repository.context.getString(app.main.StringRes.btn_label_soldout)
            else -> return page
        }
        addToCartStates.post(productId, message)
        return null
    }

    fun addToCart(productId: Int) {
        viewModelScope.launch(block = AddToCartCoroutine(true, this, productId, FAILURE_ID, LOADING_ID))
    }

    fun removeFavorite(productId: Int) {
        viewModelScope.launch(block = RemoveFavoriteCoroutine(true, this, productId, FAILURE_ID))
    }

    fun removeFavoriteCache(productId: Int) {
        (repository.dataSource as? ProductCardCache)?.map?.remove(productId)
        refresh()
    }

    companion object {
        const val FAILURE_ID = -1
        const val LOADING_ID = -2
    }
}
