package com.google.android.exoplayer2.ui;

import android.content.DialogInterface;

import com.torlanix.module.coupon.model.CouponData;
import com.torlanix.module.coupon.ui.list.CouponListView;

import router.Router;

/** The coupon list's "log in to take this coupon" button: opens the login page. */
public final class o_2 implements DialogInterface.OnClickListener {
    private final CouponListView fragment;
    private final CouponData couponData;

    public o_2(CouponListView fragment, CouponData couponData) {
        this.fragment = fragment;
        this.couponData = couponData;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Router.buildRoute(Router.LOGIN).open(fragment.getContext(), couponData);
    }
}
