/*
 * Lets code in this package read string resource ids without importing R. Each public field is set
 * to the R.string id of the same name when the class is initialized, so the values match R
 * exactly.
 */
package couponres;

import com.torlanix.R;

/** String ids under another name: R's values. */
public final class CouponStrings {
    public static final int all_coupon_redeemed = R.string.all_coupon_redeemed;
    public static final int coupon_point_exchange_list_point_exchange = R.string.coupon_point_exchange_list_point_exchange;
    public static final int coupon_take_login_dialog_message = R.string.coupon_take_login_dialog_message;
    public static final int fa_claim_all_coupon_item = R.string.fa_claim_all_coupon_item;
    public static final int fa_claim_all_coupon_next_time_item = R.string.fa_claim_all_coupon_next_time_item;
    public static final int fa_claim_all_coupon_popup = R.string.fa_claim_all_coupon_popup;
    public static final int fa_e_coupon_list = R.string.fa_e_coupon_list;
    public static final int login_to_view_details = R.string.login_to_view_details;
}
