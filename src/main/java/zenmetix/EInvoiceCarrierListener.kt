/*
 * Forwards an updated e-invoice carrier code to the fragment, marking a carrier present only for a
 * non-empty code before refreshing its view.
 */
package zenmetix

import com.torlanix.brivanor.einvoicecarrier.UpdateEInvoiceCarrierDialog
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

class EInvoiceCarrierListener(
    private val fragment: BrivaNorFragmentV3,
) : UpdateEInvoiceCarrierDialog.Listener {
    override fun onCarrierCodeUpdated(code: String) {
        fragment.hasEInvoiceCarrier = code.isNotEmpty()
        fragment.updateEInvoiceCarrierView()
    }
}
