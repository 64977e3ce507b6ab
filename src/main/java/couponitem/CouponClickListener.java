package couponitem;

import com.torlanix.module.coupon.model.CouponData;

/** Told when a coupon row (or its button) is tapped. */
public interface CouponClickListener {
    void onCouponClick(CouponData couponData);
}
