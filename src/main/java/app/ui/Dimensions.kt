/*
 * Top-level dp-to-pixel shortcut that delegates to display.DimensionUtils.
 */
package app.ui

import android.util.DisplayMetrics
import display.DimensionUtils

fun dpToPx(dp: Float, metrics: DisplayMetrics): Int = DimensionUtils.dpToPx(dp, metrics)
