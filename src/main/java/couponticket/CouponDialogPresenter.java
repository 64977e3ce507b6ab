package couponticket;

import android.view.View;

/** Binds a coupon ticket into its container. */
public interface CouponDialogPresenter {
    void bindView(View container);
}
