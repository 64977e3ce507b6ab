package jalnolia

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/** An image view that keeps the picture's width to height ratio at any width. */
@SuppressLint("ViewConstructor")
class SizedImageView(context: Context, private val imageWidth: Int, private val imageHeight: Int) : AppCompatImageView(context) {
    init {
        scaleType = ScaleType.FIT_XY
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        if (imageWidth <= 0 || imageHeight <= 0) return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(width, width * imageHeight / imageWidth)
    }
}
