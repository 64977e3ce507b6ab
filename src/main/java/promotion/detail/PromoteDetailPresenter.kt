/*
 * Loads a promotion detail page in one coroutine: the promotion, then its mapped gift rules, then
 * the first page of sale pages for its groups, then the basket. The basket replaces the view's
 * basket items before showDetail gets the rest. Any exception is logged, and hideLoading still
 * runs afterwards. Moving a basket item to favourites runs in its own coroutine.
 */
package promotion.detail

import android.content.Context
import app.api.WebApiClient
import app.log.ErrorLogger
import com.torlanix.data.model.promotion.PromotionSummary
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import com.torlanix.retrofit.unwrap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The promotion detail page's presenter: loads the promotion, its rules, sale pages and basket; moves basket items to favourites. */
class PromoteDetailPresenter(val view: View, context: Context) {
    private val repo = PromoteDetailRepo().also { it.context = context }

    interface View {
        fun hideLoading()
        fun getPromoteBasket(): PromoteBasket
        fun refreshItem(salePageId: Long)
        fun showDetail(detail: PromotionSummary, rules: List<PromoteGiftRuleItem>, pages: Map<String, PromotionEngineSalePageList>)
    }

    fun load(scope: CoroutineScope, promotionId: Int) = scope.launch {
        try {
            // With null data, hideLoading is called here because return@launch skips the final
            // hideLoading call.
            val detail = repo.fetchPromotionEngineDetail(promotionId).data ?: run { view.hideLoading(); return@launch }
            val rules = repo.mapGiftRules(detail.giftRules, detail.type)
            val pages = repo.fetchPromoteSalePageListByGroups(promotionId, 0, PAGE_SIZE, 0, detail.groups.orEmpty())
            view.getPromoteBasket().items.apply {
                clear()
                addAll(WebApiClient.webApiService.getPromotionBasket(promotionId).unwrap().data.orEmpty())
            }
            view.showDetail(detail, rules, pages)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
        view.hideLoading()
    }

    fun moveToFavourite(scope: CoroutineScope, item: PromoteBasket.Item) = scope.launch {
        MoveItemToFavCoroutine(this@PromoteDetailPresenter, item.salePageId, item.promotionEngineId, item.qty, true).run()
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}

/** The cart items of this promotion. */
class PromoteBasket {
    class Item(val salePageId: Long, val promotionEngineId: Long, val qty: Int, val title: String?)

    val items = mutableListOf<Item>()

    /**
     * Removes every item matching all three values, so duplicate lines all go at once.
     */
    fun removeItem(salePageId: Long, promotionEngineId: Long, qty: Int) {
        items.removeAll { it.salePageId == salePageId && it.promotionEngineId == promotionEngineId && it.qty == qty }
    }
}
