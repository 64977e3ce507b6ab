/*
 * Builds an alert dialog from a layout that shows the card number as text and, when the number is
 * not empty, as a CODE_128 barcode drawn pixel by pixel. Both properties are read in
 * onCreateDialog, so they must be set before the dialog is shown. Both buttons only close the
 * dialog.
 */
package app.brivanor.consume

import app.main.R
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

/** Shows a card's number as a barcode for the store's scanner. */
class BrivaNorConsumeDialog : DialogFragment() {
    var showCancel = true
    var cardNumber: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.brivanor_consume_dialog, null)
        val number = cardNumber.orEmpty()
        view.findViewById<TextView>(R.id.card_code).text = number
        // With no number, the image view keeps what the layout gives it.
        if (number.isNotEmpty()) view.findViewById<ImageView>(R.id.barcode_image).setImageBitmap(barcode(number))
        val builder = AlertDialog.Builder(requireContext()).setView(view).setPositiveButton(R.string.popup_confirm, null)
        if (showCancel) builder.setNegativeButton(R.string.popup_cancel, null)
        return builder.create()
    }

    fun show(activity: FragmentActivity) = show(activity.supportFragmentManager, "BrivaNorConsumeDialog")

    private fun barcode(number: String): Bitmap {
        // The matrix is asked for at 600 by 160; the bitmap takes the matrix's own size.
        val matrix = MultiFormatWriter().encode(number, BarcodeFormat.CODE_128, 600, 160)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        // Each set module becomes a black pixel and every other pixel white, one setPixel call
        // each.
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
        return bitmap
    }
}
