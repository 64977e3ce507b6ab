/*
 * Handles a tap on a coupon in a way chosen by the type fixed at construction. Type 0 opens the
 * coupon detail, type 1 opens the gift coupon detail only when the coupon is valid, and any other
 * value claims the coupon. For a claim, a logged-out user is first shown a confirm dialog instead.
 * Navigation and dialogs use the list view's context at tap time.
 */
package coupon.list;

import com.google.android.exoplayer2.ui.LoginOrStoreDialogClickListener;
import com.torlanix.module.coupon.model.CouponData;
import com.torlanix.module.coupon.ui.list.CouponListView;

import couponitem.CouponClickListener;
import couponres.CouponStrings;
import dialog.DialogHelper;
import router.Router;

public final class CouponItemClickListener implements CouponClickListener {
    /**
     * Selects the branch in onCoupon Click: 0, 1, or anything else for claiming.
     */
    public final int type;
    public final CouponListView couponListFragment;

    public CouponItemClickListener(CouponListView couponListFragment, int type) {
        this.type = type;
        this.couponListFragment = couponListFragment;
    }

    @Override
    public final void onCouponClick(CouponData couponData) {
        switch (type) {
            case 0:
                // Passes memberCouponId through unchanged, null included, unlike the gift branch
                // below.
                Router.couponDetail(couponData.couponId, couponData.memberCouponId, "arg_from_other")
                        .open(couponListFragment.getContext(), null);
                return;
            case 1: {
                Long memberCouponId = couponData.memberCouponId;
                // A missing member coupon id becomes 0L because the gift route takes a primitive
                // long.
                long id = memberCouponId == null ? 0L : memberCouponId.longValue();
                // An invalid coupon ends the tap with no navigation and no feedback.
                if (couponData.isValid()) {
                    Router.giftCouponDetail(couponData.couponId, id, "arg_from_direct_gift_coupon_list")
                            .open(couponListFragment.getContext(), null);
                }
                return;
            }
            default:
                // The claim needs a login. The dialog's listener keeps both the view and the
                // coupon so it can act on this coupon after the user chooses.
                if (!couponListFragment.presenter.isLogin()) {
                    DialogHelper.showConfirmDialog(couponListFragment.getContext(),
                            couponListFragment.getContext().getString(CouponStrings.coupon_take_login_dialog_message),
                            new LoginOrStoreDialogClickListener(couponListFragment, couponData));
                } else {
                    couponListFragment.presenter.onClaimCoupon(couponData);
                }
                return;
        }
    }
}
