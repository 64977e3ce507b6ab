/*
 * Suspend block that removes a product from favorites in the repository, then from the view
 * model's cache, and posts the cancel toast text under the product id. On any throwable it logs if
 * asked and posts the repository's error message under failureId.
 */
package app.productcard.viewmodel

import app.log.ErrorLogger
import app.main.R
import kotlinx.coroutines.CoroutineScope
import product.card.model.AddToCartState

class RemoveFavoriteCoroutine(
    private val showError: Boolean,
    private val viewModel: ProductCardViewModel,
    private val productId: Int,
    private val failureId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // If the repository call throws, the cache removal and toast are skipped.
            viewModel.repository.removeFavorite(productId)
            viewModel.removeFavoriteCache(productId)
            viewModel.addToCartStates.post(
                productId,
                AddToCartState.AddToCartError(
                    viewModel.repository.context
                        .getString(R.string.toast_favorite_cancel)
                )
            )
        } catch (e: Throwable) {
            // Logging depends on showError, but the error state is always posted.
            if (showError) {
                ErrorLogger.log(e)
            }
            viewModel.addToCartStates.post(
                failureId,
                AddToCartState.AddToCartError(viewModel.repository.errorMessage)
            )
        }
    }
}
