package app.productcard.binding

import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.product.sku.ProductSKUDialogFragment

// Shows the product card's add-to-cart effect for an add made in the SKU dialog
class AddToCartAnimationAction(
    private val skuDialogFragment: ProductSKUDialogFragment,
    private val cardView: ProductCardComponentView,
) : () -> Unit {

    /**
     * Runs when the SKU dialog is dismissed; closing it without adding shows no effect.
     */
    override fun invoke() {
        // Represent users have added the product to the cart successfully
        if (skuDialogFragment.isAddedToCart) {
            ProductCardVisibilityTracker(cardView.context, cardView.addToShoppingCartButton).start()
        }
    }
}
