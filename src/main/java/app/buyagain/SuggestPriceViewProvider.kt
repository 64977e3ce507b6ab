/*
 * Resolves the suggested-price TextView from the card layout by id, searching again on each
 * invocation.
 */
package app.buyagain

import android.widget.TextView
import com.torlanix.cms.views.buyagain.CmsBuyAgainProductCardComponentView
import app.main.ViewIds

internal class SuggestPriceViewProvider(private val view: CmsBuyAgainProductCardComponentView) : () -> TextView{
    override fun invoke(): TextView {
        return view.cardLayout.findViewById(ViewIds.product_card_suggest_price)
    }
}
