package shippinginfo

import android.view.View
import app.click.DispatchingClickListener

/** The shipping-by-weight note of a delivery profile; a tap opens its weight table. */
class ShippingWeightHolder(val profileId: Long, val profileType: String) {
    fun bind(view: View, storeList: StoreListHolder) = view.setOnClickListener(DispatchingClickListener(this, storeList))
}
