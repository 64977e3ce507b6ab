package clicks;

import android.content.Context;

import app.util.DimensionUtils;

/** dp to pixels for a context. */
public final class DpUtils {
    private DpUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return DimensionUtils.dpToPx(dp, context.getResources().getDisplayMetrics());
    }
}
