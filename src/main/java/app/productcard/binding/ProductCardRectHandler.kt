/*
 * Stores the card's recycler view position and the given visible rectangle on the view model's
 * quantity-control anchor, and does nothing when that anchor is null.
 */
package app.productcard.binding

import android.graphics.Rect
import com.torlanix.category.productcardcomponent.ProductCardComponentView

class ProductCardRectHandler(private val cardView: ProductCardComponentView) : (Rect) -> Unit {

    override fun invoke(visibleRect: Rect) {
        val position = cardView.qtyControlViewRecyclerViewPosition
        cardView.vm.qtyControlAnchor?.run {
            this.position = position
            this.visibleRect = visibleRect
        }
    }
}
