package app.analytics

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.productcard.pricehint.QuickCheckoutOrderInfoPopup
import app.salepage.SalePageType

/** Makes the quick checkout popup for a service type. */
class QuickCheckoutPopupFactory {
    fun create(serviceType: SalePageType): DialogFragment = QuickCheckoutOrderInfoPopup().apply {
        arguments = Bundle().apply { putString(QuickCheckoutOrderInfoPopup.SERVICE_TYPE, serviceType.value) }
    }
}
