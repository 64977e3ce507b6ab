package com.torlanix.brivanor.einvoicecarrier

/** The e-invoice carrier setting: its listener hears the carrier code the member saved. */
class UpdateEInvoiceCarrierDialog {
    interface Listener {
        fun onCarrierCodeUpdated(code: String)
    }
}
