/*
 * Keeps a thumbnail at 16:9 by taking the offered width and deriving the height from it, ignoring
 * the height spec; a 320-pixel width measures 320 by 180.
 */
package com.torlanix.product.secondscreen.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** A video thumbnail, kept at 16:9. */
class YoutubeThumbnailImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, width * 9 / 16)
    }
}
