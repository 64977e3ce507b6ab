package app.productcard.binding

import com.torlanix.category.productcardcomponent.ProductCardComponentView
import ui.ToastUtils

/** Tells why the card's product can't be added: [invoke] shows the given message. */
class SoldOutMessage(private val cardView: ProductCardComponentView) : (Int) -> Unit {
    override fun invoke(messageRes: Int) = ToastUtils.show(cardView.context, messageRes)
}
