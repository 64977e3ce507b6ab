/*
 * Models the add-to-cart flow as hidden, loading, ready, error, message or dismissed states that a
 * consumer can match exhaustively.
 */
package product.card.model

import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import jalnolia.AddShoppingCartMode

sealed class AddToCartState {
    object AddToCartHidden : AddToCartState()
    object AddToCartLoading : AddToCartState()
    /**
     * Only the ready state carries data: the sale page, its cart mode and an optional regular
     * order.
     */
    class AddToCartReady(
        val salePageWrapper: SalePageWrapper,
        val addShoppingCartMode: AddShoppingCartMode,
        val regularOrder: SalePageRegularOrder?
    ) :
        AddToCartState()

    class AddToCartError(val message: String) : AddToCartState()
    class AddToCartMessage(val message: String) : AddToCartState()
    object AddToCartDismissed : AddToCartState()
}
