package com.torlanix.module.coupon.model;

import com.torlanix.data.model.gson.TorlanixDate;

/** A coupon the member can exchange points for: what is left of it, its end, its cost in points and its type. */
public class Coupon {
    public long id;
    public String name;
    public int remainingQuantity;
    public TorlanixDate endDateTime;
    public double exchangePoint;
    public String couponType;
}
