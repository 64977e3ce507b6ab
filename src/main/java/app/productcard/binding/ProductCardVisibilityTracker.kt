package app.productcard.binding

import android.content.Context
import android.view.View

/** The card's add-to-cart effect: the cart button pops up and settles. */
class ProductCardVisibilityTracker(private val context: Context, private val button: View) {
    fun start() {
        button.animate().cancel()
        button.scaleX = 1.4f
        button.scaleY = 1.4f
        button.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
    }
}
