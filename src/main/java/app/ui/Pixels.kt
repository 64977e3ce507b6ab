package app.ui

import android.util.DisplayMetrics
import android.util.TypedValue

/** [dp] in pixels. */
fun toPx(dp: Float, metrics: DisplayMetrics): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
