/*
 * Handles confirm and cancel for the email input dialog, subscribing only when the typed text is a
 * valid email and otherwise showing an error while the dialog stays open.
 */
package backinstock.helper

import app.main.StringRes2
import com.torlanix.backinstockalert.dialog.BackInStockAlertDialogFragment
import util.StringUtils

class InputDialogListener(private val inputFragment: BackInStockAlertDialogFragment, private val dialogFragment: BackInStockAlertDialogFragment, private val helper: BackInStockHelper, private val salePageId: String, private val skuId: String) : BackInStockAlertDialogFragment.Listener {

    override fun onConfirm() {
        if (inputFragment.getInputText().isEmpty()) {
            // Empty input is checked first so it gets the required message rather than the format
            // error; without a context the error text becomes an empty string.
            inputFragment.setErrorText(dialogFragment.context?.getString(StringRes2.required_input).orEmpty())
        } else if (StringUtils.isValidEmail(inputFragment.getInputText())) {
            helper.subscribe(salePageId, skuId, inputFragment.getInputText())
            dialogFragment.dismiss()
        } else {
            inputFragment.setErrorText(dialogFragment.context?.getString(StringRes2.format_error).orEmpty())
        }
    }

    override fun onCancel() {
        dialogFragment.dismiss()
    }
}
