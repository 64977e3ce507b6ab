/*
 * Forwards a tap on the price hint bar to its view model.
 */
package app.productcard.pricehint

import android.view.View
import androidx.lifecycle.ViewModelProvider

/** The bar's tap. */
class CmsBannerClickListener(private val view: PriceHintView) : (View) -> Unit {
    /**
     * Uses the activity as owner, so the tap reaches the PriceHintViewModel instance shared
     * through that activity.
     */
    override fun invoke(clicked: View) = ViewModelProvider(view.activity)[PriceHintViewModel::class.java].onClick()
}
