/*
 * Converts dp to whole pixels with TypedValue, rounding to the nearest pixel. The int and toPixels
 * variants delegate to the float version.
 */
package app.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;

/** dp to pixel conversion. */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int dpToPx(float dp, DisplayMetrics metrics) {
        // For example, 10 dp at density 1.5 gives 15 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    public static int dpToPx(int dp, DisplayMetrics metrics) {
        return dpToPx((float) dp, metrics);
    }

    public static int toPixels(float dp, DisplayMetrics metrics) {
        return dpToPx(dp, metrics);
    }
}
