/*
 * Shows a dialog that loads the cart's price hint for the service type in its arguments and fills
 * in the item count and total once the answer comes. Until then, or if the load fails or brings no
 * data, the message stays blank.
 */
package app.productcard.pricehint

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.api.WebApiClient
import app.cms.AppConfig
import app.log.ErrorLogger
import app.main.StringRes2
import com.torlanix.retrofit.ApiResponseUnwrapper
import kotlinx.coroutines.launch

/** The quick checkout's order: how many items for what total, for the service type in its arguments. */
class QuickCheckoutOrderInfoPopup : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A non-empty message at build time makes the dialog lay out a message view that the later
        // setMessage can fill.
        val dialog = AlertDialog.Builder(requireContext()).setTitle(StringRes2.price_hint_quick_checkout)
            .setMessage(" ").setPositiveButton(android.R.string.ok, null).create()
        // Runs in the fragment's lifecycle scope, so the load is cancelled with the fragment.
        lifecycleScope.launch {
            try {
                val hint = ApiResponseUnwrapper.unwrap(
                    WebApiClient.webApiService.getCartPriceHint(AppConfig.getShopId(), requireArguments().getString(SERVICE_TYPE).orEmpty())
                ).data ?: return@launch
                // toPlainString prints the total without an exponent, e.g. 1.5E+3 shows as 1500.
                dialog.setMessage(getString(StringRes2.price_hint_order_info, hint.itemCount, hint.totalPrice.toPlainString()))
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
        return dialog
    }

    companion object {
        /**
         * The argument key callers must set with the service type.
         */
        const val SERVICE_TYPE = "serviceType"
    }
}
