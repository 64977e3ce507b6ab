/*
 * Operations the coupon list view calls on its presenter: lifecycle, refresh, progress, empty
 * state, login check and claiming.
 */
package coupon.list;

import app.cms.CmsType;
import com.torlanix.module.coupon.model.CouponData;

public interface CouponListPresenter {

  void onStop();

  void onResume();

  CmsType getType();

  void setEmptyState(boolean isEmpty);

  void showProgress(boolean loading);

  void refreshCouponList();

  boolean isLogin();

  void onClaimCoupon(CouponData couponData);

}
