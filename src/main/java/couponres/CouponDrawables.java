/*
 * Exposes two button background drawable ids from R as constants.
 */
package couponres;

import com.torlanix.R;

public final class CouponDrawables {
    public static final int coupon_common_button_bg = R.drawable.coupon_common_button_bg;
    public static final int coupon_invalid_btn_bg = R.drawable.coupon_invalid_btn_bg;
}
