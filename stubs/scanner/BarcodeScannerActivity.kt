package scanner

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import scan.ScanResultActivity

/**
 * Stand-in for the camera barcode scanner (a device that can't be had here), opened by the bar icon
 * NavToBarcodeScanner: the code the camera would read is typed in, and "Scan" hands it on to the scan
 * result screen.
 */
class BarcodeScannerActivity : Activity() {
    lateinit var code: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        code = EditText(this).apply { hint = "Barcode" }
        val scan = Button(this).apply { text = "Scan" }
        scan.setOnClickListener {
            val value = code.text.toString().trim()
            if (value.isNotEmpty()) {
                startActivity(Intent(this, ScanResultActivity::class.java).putExtra(ScanResultActivity.EXTRA_CODE, value))
                finish()
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(code)
            addView(scan)
        })
    }
}
