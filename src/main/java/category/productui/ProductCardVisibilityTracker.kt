/*
 * Tracks one expanded product card in a RecyclerView and collapses its quantity control when the
 * list scrolls or a reported point falls outside the tracked rectangle. The companion reset finds
 * the card at position through layoutManager, collapses it, then clears position and visibleRect;
 * onRectChanged and scrollListener both route through it.
 */
package category.productui

import android.graphics.Rect
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import product.ProductQtyItem

@StabilityInferred(parameters = 0)
class ProductCardVisibilityTracker {
    companion object {
        @JvmStatic
        fun reset(tracker: ProductCardVisibilityTracker) {
            (tracker.layoutManager?.findViewByPosition(tracker.position) as? ProductCardComponentView)?.let {
                it.qtyControlView?.collapse()
                tracker.position = -1
                tracker.visibleRect = Rect(0, 0, 0, 0)
            }
        }
    }

    /**
     * -1 means no card is tracked.
     */
    var position: Int = -1
    var visibleRect: Rect = Rect(0, 0, 0, 0)
    var items: List<ProductQtyItem> = ArrayList()
    var visibilityListener: ((Boolean) -> Unit)? = null
    var layoutManager: RecyclerView.LayoutManager? = null

    // Widens the tracked area horizontally and resets when the point falls outside it
    val onRectChanged = { left: Float, top: Float ->
        visibleRect.left -= 25
        visibleRect.right += 25
        if (!visibleRect.contains(left.toInt(), top.toInt())) {
            reset(this)
        }
    }

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Any scroll, in either direction and by any amount, collapses the tracked card.
            reset(this@ProductCardVisibilityTracker)
        }
    }
}
