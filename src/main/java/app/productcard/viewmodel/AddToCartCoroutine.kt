/*
 * Suspend block that adds a product to the cart, posting AddToCartState values keyed by id into
 * addToCartStates. It posts Loading, resolves the sale page, picks a SKU, asks the repository for
 * a result and posts a state for each outcome. It then tracks the cart and posts Dismissed. Any
 * throwable posts an error under failureId, and the finally block posts Hidden under loadingId on
 * every exit.
 */
package app.productcard.viewmodel

import app.log.ErrorLogger
import app.main.R
import app.productcard.data.AddToCartResult
import app.shoppingcart.CartTracker
import kotlinx.coroutines.CoroutineScope
import product.card.model.AddToCartState

class AddToCartCoroutine(
    private val showError: Boolean,
    private val viewModel: ProductCardViewModel,
    private val productId: Int,
    private val failureId: Int,
    private val loadingId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.addToCartStates.post(productId, AddToCartState.AddToCartLoading)
            // A null wrapper returns early, so Dismissed is never posted, but finally still posts
            // Hidden.
            val salePageWrapper = viewModel.prepareSalePageWrapperOrSendEvent(productId) ?: return
            val cachedProduct = viewModel.repository.dataSource.getProduct(productId)
            // Prefer the SKU cached for this product, else the first SKU of the sale page.
            val skuId = cachedProduct?.skuId
                ?: salePageWrapper.skuPropertySetList.first().SaleProductSKUId
            when (
                val r = viewModel.repository.getSalePageResult(
                    salePageWrapper.salePageId,
                    skuId
                )
            ) {
                is AddToCartResult.Success -> {
                    val message =
                        viewModel.repository.context.getString(R.string.add_cart_success)
                    viewModel.addToCartStates.post(productId, AddToCartState.AddToCartError(message))
                    viewModel.repository.addToCartCache(productId, salePageWrapper)
                }

                is AddToCartResult.Failure -> {
                    viewModel.addToCartStates.post(
                        productId,
                        AddToCartState.AddToCartMessage(r.message)
                    )
                }

                else -> {}
            }
            CartTracker.track(null)
            viewModel.addToCartStates.post(productId, AddToCartState.AddToCartDismissed)
        } catch (e: Throwable) {
            // showError only controls logging. The error state is posted either way.
            if (showError) {
                ErrorLogger.log(e)
            }
            viewModel.addToCartStates.post(
                failureId,
                AddToCartState.AddToCartError(viewModel.repository.errorMessage)
            )
        } finally {
            viewModel.addToCartStates.post(loadingId, AddToCartState.AddToCartHidden)
        }
    }
}
