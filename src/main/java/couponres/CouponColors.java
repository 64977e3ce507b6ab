/*
 * Exposes one color resource id from R as a constant.
 */
package couponres;

import com.torlanix.R;

public final class CouponColors {
    public static final int cms_color_white = R.color.cms_color_white;
}
