package deliverycount

import android.content.Context

/** The label of a regular order's delivery count. */
class DeliveryCountFormatter {
    fun format(context: Context, count: Int): String =
        context.getString(cartres.R.string.shoppingcart_regular_order_delivery_count, count)
}
