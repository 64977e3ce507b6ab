/*
 * Sets the spacing around each coupon row. Every row gets side margins and a small bottom gap. The
 * first row also gets extra space above it, and the row at lastPosition - 1 gets the same extra
 * space below it.
 */
package coupon.store

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.AppContextHolder
import coupon.R

class CouponItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Nothing here sets this value, so callers must assign the item count. With the default 0, the
     * last-row check matches position -1, which getChildAdapterPosition returns for a view that
     * has no adapter position.
     */
    var lastPosition = 0
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view) + 0
        if (position == 0) {
            outRect.top = AppContextHolder.getAppResources()
                .getDimension(R.dimen.middle_space)
                .toInt()
        }
        outRect.left = AppContextHolder.getAppResources()
            .getDimension(R.dimen.middle_margin_left)
            .toInt()
        outRect.right = AppContextHolder.getAppResources()
            .getDimension(R.dimen.middle_margin_right)
            .toInt()
        outRect.bottom = AppContextHolder.getAppResources()
            .getDimension(R.dimen.small_margin_bottom)
            .toInt()
        if (position == lastPosition - 1) {
            outRect.bottom = AppContextHolder.getAppResources()
                .getDimension(R.dimen.middle_space)
                .toInt()
        }
    }
}
