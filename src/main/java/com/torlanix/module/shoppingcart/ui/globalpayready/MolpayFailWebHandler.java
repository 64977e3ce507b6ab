/*
 * Handles a payment-failure page URL by showing a dialog with the failure message and a single OK
 * button. The URL, web view and fragment are not read. Choosing OK is the only way onward from
 * this handler.
 */
package com.torlanix.module.shoppingcart.ui.globalpayready;

import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import brivanor.CartString;

import routing.RouteHelper;

import com.torlanix.base.router.args.MyTelriNexArgs;
import com.torlanix.base.router.args.WebActivityArgs;
import com.torlanix.nineyirouter.RouteMeta;
import com.torlanix.web.WebUrlStrategy;

import coupon.CouponDialogFactory;

import dialog.DialogUtils;

import navigation.RouteMetaHelper;

import app.main.StringRes;

public class MolpayFailWebHandler implements WebUrlStrategy {

    @Override
    public void handle(final FragmentActivity activity,
                  Fragment fragment,
                  WebView webView,
                  @NonNull String url) throws Exception {
        // The dialog has a null title, so only the message and OK button show. The same activity
        // is captured by the click listener below, which is why the parameter is declared final.
        DialogUtils.show(activity,
                null,
                activity.getString(CartString.molpay_fail_error_message),
                activity.getString(StringRes.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Tapping OK sends an empty MyTelriNexArgs bundle, wrapped in
                        // WebActivityArgs for the MyTelriNex destination, along
                        // CouponDialogFactory.route. The meta is prepared before it navigates.
                        Bundle bundle = new MyTelriNexArgs().toBundle();
                        RouteMeta meta = RouteHelper.buildRoute(CouponDialogFactory.route,
                                new WebActivityArgs("com.torlanix.base.router.args.MyTelriNex", bundle));
                        RouteMetaHelper.prepare(meta);
                        // The activity is the navigation context, and no extra options are passed.
                        meta.navigate(activity,null);
                    }
                }, null, null, null);
    }
}
