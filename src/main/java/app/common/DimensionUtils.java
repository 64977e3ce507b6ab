package app.common;

import android.util.DisplayMetrics;

/** dp and px conversions. */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int dpToPx(float dp, DisplayMetrics metrics) {
        return Math.round(dp * metrics.density);
    }

    /** A pixel size written as dp-independent (scaled) px back in dp units for AbsoluteSizeSpan. */
    public static int roundToAbsolutePx(int px, DisplayMetrics metrics) {
        return Math.round(px / metrics.density);
    }

    public static int dpToPx(android.content.Context context, float dp) {
        return dpToPx(dp, context.getResources().getDisplayMetrics());
    }
}
