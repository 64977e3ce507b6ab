/*
 * A row whose expansion lengthens the description instead of revealing the separate content:
 * collapsed it shows one description line, and expanded it shows every line while the content
 * stays hidden.
 */
package payment.view

import android.content.Context
import android.util.AttributeSet

public class ExpandableDescriptionLayout
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : PaymentExpandableLayout(context, attrs, defStyleAttr) {

        override fun collapse() {
            super.collapse()
            descriptionText.maxLines = 1
        }

        override fun expand() {
            super.expand()
            expandableContent.visibility = GONE
            descriptionText.maxLines = Int.MAX_VALUE
        }
    }
