package shippinginfo

import android.content.Context
import android.view.View
import app.click.DispatchingClickListener
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.StoreListType

/** The shipping info's store list link; a tap opens the cart's store list of that type. */
class StoreListHolder(val context: Context) {
    fun bind(view: View, type: StoreListType) = view.setOnClickListener(DispatchingClickListener(this, type))
}
