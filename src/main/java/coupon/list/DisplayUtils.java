/*
 * Converts dp to pixels with the display metrics of the view's own resources.
 */
package coupon.list;

import android.content.res.Resources;
import android.view.View;

import display.DimensionUtils;

public final class DisplayUtils {

    public static int dpToPx(View view, float dp) {
        Resources res = view.getContext().getResources();
        return DimensionUtils.dpToPx(dp, res.getDisplayMetrics());
    }
}
