package app.ui.image

import android.widget.ImageView

/** A main image followed by a strip of images, all shown with [scaleType]. */
class ImageStripData(val imageUrl: String, val imageUrls: List<String>, val scaleType: ImageView.ScaleType)
