/*
 * Receives the coupon list from an API stream, stores it on the presenter, marks coupons loaded
 * and asks the presenter to try showing its pending dialog.
 */
package app.cytero;

import java.util.List;

import app.phpcoupon.PhpCouponItem;
import app.rx.ApiObserver;

public class CouponListSubscriber extends ApiObserver {

    public final CyteRoDownloadPresenter presenter;

    public CouponListSubscriber(CyteRoDownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        presenter.couponList = (List<PhpCouponItem>) o;
        presenter.couponLoaded = true;
        presenter.showPendingDialog();
    }
}
