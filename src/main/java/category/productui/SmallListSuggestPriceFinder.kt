/*
 * Looks up the suggested price TextView by id in a small list product card's contentView when
 * invoked.
 */
package category.productui

import android.widget.TextView
import app.main.ViewIds
import com.torlanix.category.ui.SmallListProductCardComponentView

class SmallListSuggestPriceFinder(
    val view: SmallListProductCardComponentView
) : () -> TextView? {
    override fun invoke(): TextView? {
        return view.contentView.findViewById(ViewIds.product_card_suggest_price)
    }
}
