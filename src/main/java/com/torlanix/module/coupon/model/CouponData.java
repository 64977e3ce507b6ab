package com.torlanix.module.coupon.model;

/** A row of the coupon list: the coupon, the member's copy of it (null until taken) and its state. */
public class CouponData {
    public long couponId;
    public Long memberCouponId;
    public String name;
    public String period;
    public boolean gift;
    public boolean soldOut;

    public boolean isValid() {
        return !soldOut;
    }

    public boolean isTaken() {
        return memberCouponId != null;
    }

    public long getId() {
        return couponId;
    }

    public String getCouponType() {
        return gift ? app.coupontype.CouponTypeHelper.GIFT : "Normal";
    }
}
