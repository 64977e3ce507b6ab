package app.phpcoupon;

import app.model.CouponWrapper;

/** A shop coupon offered in the first-download dialog, with the time range it can be taken in (epoch millis). */
public class PhpCouponItem extends CouponWrapper {
    public long id;
    public String title;
    public long rangeStart;
    public long rangeEnd;
}
