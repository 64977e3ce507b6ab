/*
 * Dialog button handler for the coupon point exchange list screen: the action code fixed at
 * construction decides the effect, and the pressed button is ignored.
 */
package coupon;

import android.content.DialogInterface;

import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;

public final class CouponPointExchangeClickListener implements DialogInterface.OnClickListener {

	public CouponPointExchangeClickListener(final CouponPointExchangeListActivity activity, final int action) {
		this.activity = activity;
		this.action = action;
	}

	public final CouponPointExchangeListActivity activity;
	public final int action;
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Action 1 closes the screen; 0 and every other value reload the list, which is skipped
		// while the presenter is still null.
		switch (this.action) {
		case 0:
			if (this.activity.presenter != null) {
				this.activity.presenter.refresh();
			}
			break;
		case 1:
			this.activity.finish();
			break;
		default:
			if (this.activity.presenter != null) {
				this.activity.presenter.refresh();
			}
			break;
		}
	}

}
