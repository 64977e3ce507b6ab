/*
 * Handles each emitted String by removing the sale page's quantity under the promotion from the
 * presenter's promote basket, then refreshing that item in the view. The emitted value itself is
 * ignored.
 */
package promotion.detail

import kotlinx.coroutines.flow.FlowCollector

internal class SalePageCollector(
    private val presenter: PromoteDetailPresenter,
    private val salePageId: Long,
    private val promotionEngineId: Long,
    private val quantity: Int,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        presenter.view.getPromoteBasket().removeItem(
            salePageId,
            promotionEngineId,
            quantity
        )

        presenter.view.refreshItem(salePageId)
    }
}
