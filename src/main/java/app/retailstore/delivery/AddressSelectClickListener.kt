package app.retailstore.delivery

import android.view.View
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

/** The delivery-store screen's buttons, by kind: 0 search, 1 nearby, 2 by area, 4 ask for location again. */
class AddressSelectClickListener(private val fragment: RetailStoreAddressSelectFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.search()
            1 -> fragment.requestLocation()
            4 -> fragment.retryLocationRequest()
            2 -> fragment.showCityAreas()
        }
    }
}
