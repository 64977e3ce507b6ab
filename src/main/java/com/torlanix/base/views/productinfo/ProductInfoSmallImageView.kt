/*
 * Loads its URL through ImageLoader. An empty URL clears the drawable instead, so the view shows
 * no earlier picture.
 */
package com.torlanix.base.views.productinfo

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.image.ImageLoader

/** The small product image of a list card. */
class ProductInfoSmallImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    fun setImageUrl(url: String) {
        if (url.isEmpty()) setImageDrawable(null) else ImageLoader.with(context).load(url, this)
    }
}
