/*
 * Converts dp to whole pixels using a Context's display metrics.
 */
package app.ui

import android.content.Context
import app.util.DimensionUtils

object ScreenUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = DimensionUtils.dpToPx(dp, context.resources.displayMetrics)
}
