/*
 * Shows a scanned product in a Compose InformationCard built from the extras of the launching
 * intent. The name, code and content become empty strings when absent. The link is passed on as
 * null when absent.
 */
package scan

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import com.torlanix.activity.NyActionBarActivity

/** A scanned product's card: its name, international barcode, and its online-store link or a line of text. */
class ScanResultActivity : NyActionBarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ComposeView(this).apply {
            setContent {
                InformationCard(
                    productName = intent.getStringExtra(EXTRA_NAME).orEmpty(),
                    internationalCode = intent.getStringExtra(EXTRA_CODE).orEmpty(),
                    link = intent.getStringExtra(EXTRA_LINK),
                    content = intent.getStringExtra(EXTRA_CONTENT).orEmpty(),
                )
            }
        })
    }

    /**
     * The intent extra keys that a caller must use when it starts this activity.
     */
    companion object {
        const val EXTRA_NAME = "productName"
        const val EXTRA_CODE = "internationalCode"
        const val EXTRA_LINK = "link"
        const val EXTRA_CONTENT = "content"
    }
}
