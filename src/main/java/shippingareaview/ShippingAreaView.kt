/*
 * Builds the cart's shipping area row as a vertical layout holding a popup panel that starts
 * hidden. Binding hands taps to a dispatching click listener given the row and its data. The popup
 * opens and closes only by visibility, in place under the row rather than as a window, and the
 * area list fills itself with one text line per area.
 */
package shippingareaview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.click.DispatchingClickListener
import shippingarea.ShippingAreaViewData

/** The cart's shipping area row; a tap opens or closes the list of areas under it. */
class ShippingAreaView(context: Context) : LinearLayout(context) {
    val popupView = AreaPopup(context)
    val areaListView = AreaListView(context)

    init {
        orientation = VERTICAL
        addView(popupView)
        popupView.visibility = View.GONE
    }

    fun bind(data: ShippingAreaViewData) = setOnClickListener(DispatchingClickListener(this, data))

    /** A panel shown in place under the row. */
    class AreaPopup(context: Context) : FrameLayout(context) {
        fun isShowing(): Boolean = visibility == View.VISIBLE

        fun setContentView(view: View) {
            (view.parent as? ViewGroup)?.removeView(view)
            removeAllViews()
            addView(view)
        }

        fun show() {
            visibility = View.VISIBLE
        }

        fun dismiss() {
            visibility = View.GONE
        }
    }

    class AreaListView(context: Context) : LinearLayout(context) {
        init {
            orientation = VERTICAL
        }

        fun setData(data: ShippingAreaViewData) {
            // Clearing first stops a second setData from stacking duplicate rows.
            removeAllViews()
            data.areas.forEach { addView(TextView(context).apply { text = it.text }) }
        }
    }
}
