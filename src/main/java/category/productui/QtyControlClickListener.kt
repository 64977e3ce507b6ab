/*
 * Handles taps on a quantity control, with mode 0 stepping up and other modes stepping down. Each
 * change goes through setCurrentQty, then notifyQtyChanged and updateButtonState. A step down that
 * reaches zero also fires onQtyCleared and collapses the control.
 */
package category.productui

import android.view.View
import app.main.StringRes
import com.torlanix.category.ui.ProductCartQtyControlView
import util.showMessage

class QtyControlClickListener(
    val qtyControl: ProductCartQtyControlView,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            // mode 0 increases the quantity, any other mode decreases it
            0 -> {
                // Empty or non-numeric text counts as 0.
                val itemQty = qtyControl.binding.qtyText.text.toString().toIntOrNull() ?: 0

                // At the limit, for example text 5 with maxSellingQty 5, only a message is shown
                // and qty stays 5.
                if (itemQty >= qtyControl.maxSellingQty) {
                    showMessage(qtyControl.context, qtyControl.context.getString(StringRes.product_cart_qty_control_over_selling_qty_message))
                } else {
                    qtyControl.setCurrentQty(qtyControl.qty + 1)
                    qtyControl.notifyQtyChanged()
                }
                qtyControl.updateButtonState()
            }
            else -> {
                val itemQty = qtyControl.binding.qtyText.text.toString().toIntOrNull() ?: 0

                if (itemQty > 0) {
                    qtyControl.setCurrentQty((qtyControl.qty - 1))
                    qtyControl.notifyQtyChanged()
                    qtyControl.updateButtonState()
                }

                // Checked after the decrement, so going from 1 to 0 clears and collapses in the
                // same tap.
                if (qtyControl.qty == 0) {
                    qtyControl.onQtyCleared?.invoke()
                    qtyControl.collapse()
                }
            }
        }
    }
}
