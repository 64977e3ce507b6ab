/*
 * Looks up the favorite button's background ConstraintLayout inside the card layout by id, doing a
 * fresh lookup on each invocation.
 */
package app.buyagain

import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.cms.views.buyagain.CmsBuyAgainProductCardComponentView
import app.main.ViewIds

internal class FavBackgroundProvider(private val view: CmsBuyAgainProductCardComponentView) : () -> ConstraintLayout {
    override fun invoke(): ConstraintLayout {
        return view.cardLayout.findViewById(ViewIds.product_card_fav_bg)
    }
}
