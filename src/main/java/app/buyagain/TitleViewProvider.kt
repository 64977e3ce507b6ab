/*
 * Gives back the title TextView found by id in the card layout, looked up afresh on every call.
 */
package app.buyagain

import android.widget.TextView
import com.torlanix.cms.views.buyagain.CmsBuyAgainProductCardComponentView
import app.main.ViewIds

internal class TitleViewProvider (private val view: CmsBuyAgainProductCardComponentView) : () -> TextView {
    override fun invoke(): TextView {
        return view.cardLayout.findViewById(ViewIds.product_card_title)
    }
}
