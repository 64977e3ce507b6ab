/*
 * Slides the fragment's root view down into place the first time the header is about to draw, once
 * its height is known. The listener removes itself first, so the animation runs only once.
 */
package app.shopmain

import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import com.torlanix.shopapp.ShopMainFragmentV2

class RevealOnPreDraw(
    private val fragment: ShopMainFragmentV2
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        fragment.headerView().viewTreeObserver.removeOnPreDrawListener(this)
        fragment.headerState().headerHeight = fragment.headerView().measuredHeight
        val measuredHeight = fragment.headerView().measuredHeight
        // Start shifted up by the measured height and slide back into place
        fragment.rootView.translationY = -measuredHeight.toFloat()
        // For a header measuring 120 px, the root starts at -120 and moves by +120 to 0 over 300
        // ms.
        fragment.rootView.animate().translationYBy(measuredHeight.toFloat()).setDuration(300).setInterpolator(
            DecelerateInterpolator()
        ).setListener(RevealAnimatorListener(fragment)).start()
        // Returning true lets the current frame draw.
        return true
    }
}
