/*
 * Handles a tap on the product card's add-to-cart control. When the quantity control is enabled,
 * it reads the view model's sale-page state pair and either shows a not-started or sold-out
 * message or runs the add action. Otherwise it launches the view model's addToShoppingCart in the
 * view model's scope.
 */
package app.productcard.binding

import android.view.View
import androidx.lifecycle.viewModelScope
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import app.main.StringRes
import kotlinx.coroutines.launch

class AddToCartClickHandler(private val cardView: ProductCardComponentView) : (View) -> Unit {

    override fun invoke(unusedButton: View) {
        if (cardView.isQtyControlEnabled()) {
            cardView.productCartQtyControlView?.run {
                val addToCart = AddToCartAction(this, cardView)
                val showSoldOutMessage = SoldOutMessage(cardView)
                val cardState = cardView.vm.salePageState
                // Not-started is checked first, so a pair of (true, true) shows the not-started
                // message and never reaches the sold-out branch.
                when {
                    // The salepage has not started yet
                    cardState?.first == true -> showSoldOutMessage(StringRes.salepage_not_start)
                    // The salepage is sold out
                    cardState?.second == true -> showSoldOutMessage(StringRes.btn_label_soldout)
                    // The salepage is available to be sold
                    else -> addToCart()
                }
            }
        } else {
            val vm = cardView.vm
            vm.viewModelScope.launch {
                vm.addToShoppingCart(true, null)
            }
        }
    }
}
