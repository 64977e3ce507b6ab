/*
 * Loads one URL at a time into a full-size, centre-cropped image. setImageUrls always restarts at
 * index 0. Each tap moves on, wrapping at the end.
 */
package com.torlanix.base.views.productinfo

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import app.image.ImageLoader

/** A product's images, one at a time: a tap shows the next one. */
class ProductImagePagerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    var imageUrls: List<String> = emptyList()
        private set
    var currentIndex = 0
        private set

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The modulo wraps around: with 3 images, a tap at index 2 goes back to 0. An empty list
        // ignores taps.
        imageView.setOnClickListener { if (imageUrls.isNotEmpty()) show((currentIndex + 1) % imageUrls.size) }
    }

    fun setImageUrls(urls: List<String>) {
        imageUrls = urls
        show(0)
    }

    private fun show(index: Int) {
        currentIndex = index
        // An empty list or an empty URL clears the picture instead of loading, so no earlier image
        // stays visible.
        val url = imageUrls.getOrNull(index).orEmpty()
        if (url.isEmpty()) imageView.setImageDrawable(null) else ImageLoader.with(context).load(url, imageView)
    }
}
