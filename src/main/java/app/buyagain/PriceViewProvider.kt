/*
 * Fetches the price TextView from the card layout by id, performing the lookup anew on each call.
 */
package app.buyagain

import android.widget.TextView
import com.torlanix.cms.views.buyagain.CmsBuyAgainProductCardComponentView
import app.main.ViewIds

internal class PriceViewProvider(private val view: CmsBuyAgainProductCardComponentView) : () -> TextView{
    override fun invoke(): TextView {
        return view.cardLayout.findViewById(ViewIds.product_card_price)
    }
}
