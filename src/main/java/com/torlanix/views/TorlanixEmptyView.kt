/*
 * A vertical placeholder holding one image, with helpers to set the image and to place it either
 * centred or at the top below a margin.
 */
package com.torlanix.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout

/** The empty-list placeholder. */
open class TorlanixEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val image = ImageView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setGravityCenter() {
        // Centres the image on both axes, but leaves any top padding set by
        // setMarginTopWithGravityTop in place.
        gravity = Gravity.CENTER
    }

    fun setMarginTopWithGravityTop(marginTopDp: Int) {
        gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        // The margin is applied as top padding converted from dp to pixels, with the fraction
        // truncated. For example, 24 dp at density 2.0 gives 48 px; the other sides keep their
        // padding.
        setPadding(paddingLeft, (marginTopDp * resources.displayMetrics.density).toInt(), paddingRight, paddingBottom)
    }

    fun setEmptyImage(resId: Int) = image.setImageResource(resId)
}
