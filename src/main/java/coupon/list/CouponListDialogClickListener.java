/*
 * Handles the buttons of the coupon list dialogs, with the action chosen by the type fixed at
 * construction. Type 0 logs a claim-all event and refreshes the list, and type 1 logs a "next
 * time" event and dismisses the dialog. Type 2 opens the coupon list dialog route. Every other
 * value turns the progress indicator off.
 */
package coupon.list;

import android.content.DialogInterface;

import com.torlanix.module.coupon.ui.list.CouponListView;

import analytics.AnalyticsTracker;
import couponres.CouponStrings;
import router.Router;

public final class CouponListDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final CouponListView couponListFragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                // The event differs from type 1 only in its item string, which is how the two
                // choices are told apart in analytics.
                AnalyticsTracker.getInstance()
                        .sendEvent(couponListFragment.getContext().getString(CouponStrings.fa_claim_all_coupon_popup), null,
                        couponListFragment.getContext().getString(CouponStrings.fa_claim_all_coupon_item),
                        couponListFragment.getContext().getString(CouponStrings.fa_e_coupon_list), null, null);
                couponListFragment.presenter.refreshCouponList();
                return;
            case 1:
                AnalyticsTracker.getInstance()
                        .sendEvent(couponListFragment.getContext().getString(CouponStrings.fa_claim_all_coupon_popup), null,
                        couponListFragment.getContext().getString(CouponStrings.fa_claim_all_coupon_next_time_item),
                        couponListFragment.getContext().getString(CouponStrings.fa_e_coupon_list), null, null);
                // Only this branch dismisses the dialog explicitly.
                dialog.dismiss();
                return;
            case 2:
                Router.couponListDialogRoute().open(couponListFragment.getContext(), null);
                return;
            // Types 3, 4 and any value not listed all end the same way, by hiding progress.
            case 3:
            case 4:
            default:
                couponListFragment.presenter.showProgress(false);
                return;
        }
    }

    public CouponListDialogClickListener(CouponListView couponListFragment, int type) {
        this.type = type;
        this.couponListFragment = couponListFragment;
    }
}
