package app.productcard.binding

import androidx.lifecycle.viewModelScope
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.category.ui.ProductCartQtyControlView
import kotlinx.coroutines.launch

/** Adds one to the cart from the card and opens its quantity control on the new quantity. */
class AddToCartAction(
    private val qtyControlView: ProductCartQtyControlView,
    private val cardView: ProductCardComponentView,
) : () -> Unit {
    override fun invoke() {
        qtyControlView.onQtyChanged = { qty -> cardView.vm.viewModelScope.launch { cardView.vm.changeQty(qty) } }
        qtyControlView.onQtyCleared = { cardView.vm.hideQtyControl() }
        cardView.vm.viewModelScope.launch { cardView.vm.addWithQtyControl() }
    }
}
