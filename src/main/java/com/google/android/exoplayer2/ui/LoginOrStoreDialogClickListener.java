package com.google.android.exoplayer2.ui;

import android.content.DialogInterface;
import android.content.Intent;

import app.cms.adapter.CmsAdapter;
import com.torlanix.module.coupon.model.CouponData;
import com.torlanix.module.coupon.ui.list.CouponListView;

import router.Router;

/**
 * A dialog button: the coupon list's "log in to take this coupon" (opens the login page), or the CMS
 * page's "download" (opens the given store page from the adapter's context).
 */
public final class LoginOrStoreDialogClickListener implements DialogInterface.OnClickListener {
    private final CouponListView fragment;
    private final CouponData couponData;
    private final CmsAdapter adapter;
    private final Intent intent;

    public LoginOrStoreDialogClickListener(CouponListView fragment, CouponData couponData) {
        this.fragment = fragment;
        this.couponData = couponData;
        this.adapter = null;
        this.intent = null;
    }

    public LoginOrStoreDialogClickListener(CmsAdapter adapter, Intent intent) {
        this.fragment = null;
        this.couponData = null;
        this.adapter = adapter;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (adapter != null) {
            adapter.getContext().startActivity(intent);
        } else {
            Router.buildRoute(Router.LOGIN).open(fragment.getContext(), couponData);
        }
    }
}
