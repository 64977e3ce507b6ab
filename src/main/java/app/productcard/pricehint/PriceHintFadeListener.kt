package app.productcard.pricehint

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Makes the bar visible as its fade-in starts. */
class PriceHintFadeListener(private val view: PriceHintView) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }
}
