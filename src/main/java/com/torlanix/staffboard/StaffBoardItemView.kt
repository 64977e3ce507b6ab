/*
 * A card built in code, with an image above a title. setItem sizes the image from a style, starts
 * loading it and sets the title. setSpacing sets the card's padding from dp values.
 */
package com.torlanix.staffboard

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.image.ImageLoader
import app.staffboard.StaffBoardItemStyle
import app.util.DimensionUtils
import staffboard.StaffBoardItem

/** A staff post card: its picture and title. */
class StaffBoardItemView(context: Context) : LinearLayout(context) {
    val image = ImageView(context)
    val title = TextView(context)

    init {
        orientation = VERTICAL
        addView(image)
        addView(title)
    }

    fun setItem(item: StaffBoardItem, size: StaffBoardItemStyle) {
        // The image height comes from the style in dp, converted to pixels. The width fills the
        // card and the picture is cropped to fill that box.
        val px = DimensionUtils.dpToPx(size.imageSizeDp, resources.displayMetrics)
        image.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, px)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        ImageLoader.with(context).load(item.imageUrl, image)
        title.text = item.title
    }

    /**
     * Values are in dp and converted with this view's display metrics. They become padding, so the
     * space lies inside the card rather than around it.
     */
    fun setSpacing(left: Float, top: Float, right: Float, bottom: Float) {
        val m = resources.displayMetrics
        setPadding(DimensionUtils.dpToPx(left, m), DimensionUtils.dpToPx(top, m), DimensionUtils.dpToPx(right, m),
            DimensionUtils.dpToPx(bottom, m))
    }
}
