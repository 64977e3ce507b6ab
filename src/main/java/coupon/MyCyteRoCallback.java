/*
 * Passes point-exchange controller events to the coupon list screen, either opening the user's
 * coupon page or reloading the list.
 */
package coupon;

import pointexchange.PointExchangeController;

import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;

import navigation.CouponDialogFactory;

public class MyCyteRoCallback implements PointExchangeController.Callback {

	public MyCyteRoCallback(CouponPointExchangeListActivity activity) {
		this.activity = activity;
	}

	public final CouponPointExchangeListActivity activity;

	@Override
	public void openMyCyteRo() {
		CouponDialogFactory.route("myecoupon").navigate(this.activity, null);
	}

	@Override
	public void refreshList() {
		// Unlike the dialog listener, this does not check presenter for null, so it must be set
		// before this callback fires.
		this.activity.presenter.refresh();
	}
}
