/*
 * Shows a single-choice list of each option's text with the checked option preselected.
 */
package optiondialog

import android.app.AlertDialog
import android.content.Context
import deliverycount.DeliveryCountSelectListener
import option.ShippingAreaData

/** A single-choice list of delivery counts. */
class DeliveryCountDialog(
    private val context: Context,
    private val title: String,
    private val options: List<ShippingAreaData>,
    private val listener: DeliveryCountSelectListener,
) {
    /**
     * When no option is checked, indexOfFirst gives -1, which preselects nothing.
     */
    fun show(): AlertDialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setSingleChoiceItems(options.map { it.text }.toTypedArray(), options.indexOfFirst { it.isChecked }) { d, which ->
            listener.onSelected(options[which])
            // Choosing an item reports it to the listener first and then closes the dialog.
            d.dismiss()
        }
        .show()
}
