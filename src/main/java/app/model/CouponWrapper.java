package app.model;

/** A coupon that can be offered in the first-download dialog. */
public abstract class CouponWrapper {
}
