/*
 * Converts dp to whole pixels for the given metrics, rounding to the nearest value; for example, 3
 * dp at density 1.5 is 4.5, which rounds to 5.
 */
package display;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int dpToPx(float dp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    public static int toPixelSize(int dp, DisplayMetrics metrics) {
        return dpToPx(dp, metrics);
    }
}
