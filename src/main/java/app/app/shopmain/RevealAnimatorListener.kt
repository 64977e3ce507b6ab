package app.shopmain

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.torlanix.shopapp.ShopMainFragmentV2

/** Marks the brand header as shown once its slide-in ends. */
class RevealAnimatorListener(private val fragment: ShopMainFragmentV2) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.headerState().isRevealed = true
    }
}
