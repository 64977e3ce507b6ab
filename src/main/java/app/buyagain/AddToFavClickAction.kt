/*
 * Click handler that ignores which view was clicked and toggles the card's favorite button
 * instead.
 */
package app.buyagain

import android.view.View
import com.torlanix.cms.views.buyagain.CmsBuyAgainProductCardComponentView

internal class AddToFavClickAction(private val view: CmsBuyAgainProductCardComponentView) : (View) -> Unit {
    override fun invoke(clickedView: View) {
            view.addToFavButton.toggle()
    }
}
