/*
 * Routes taps on a ProductBottomButton to an action chosen by the integer clickAction that is
 * fixed at construction. Values 0, 1 and 2 map to specific handlers, and any other value falls
 * through to the right-button callback. Value 2 does not call back to the button's listener.
 * Instead it logs an analytics event and then opens the shopping cart along one of four routes,
 * depending on login, token and analytics-config checks.
 */
package jalnolia

import android.os.Bundle
import android.view.View
import analytics.Analytics
import app.main.StringRes2
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.ui.ProductBottomButton
import coupon.CouponDialogFactory
import login.LoginStatusChecker
import navigator.RouteNavigator
import app.router.RouteFactory
import strings.DialogStrings
import request.TokenProvider
import analytics.AnalyticsTracker
import transition.RouteTransition

class ProductButtonClickListener(
    val productButton: ProductBottomButton,
    val clickAction: Int
) : View.OnClickListener {

    /**
     * Example: clickAction 1 calls onLeftButtonClick(view), 0 calls onButtonClick() with no view,
     * and 3 or -1 reach onRightButtonClick(view).
     */
    override fun onClick(view: View) {
        when (clickAction) {
            1 -> productButton.listener.onLeftButtonClick(view)
            2 -> {
                val context = productButton.context
                val fa = context.getString(StringRes2.fa_sale_page_check_shopping_cart)

                // The event is tracked before navigation, so it is logged whichever branch below
                // is taken. The three null arguments are passed to trackEvent as they stand.
                AnalyticsTracker.getInstance().trackEvent(
                    context.getString(StringRes2.fa_sale_page_check_shopping_cart_type),
                    null,
                    fa,
                    context.getString(StringRes2.fa_sale_page),
                    null,
                    null
                )

                // The checks run in order and only the first that passes is used. The logged-in
                // case opens a route built by RouteFactory from CouponDialogFactory and a fresh
                // ShoppingCartV2Arg, with RouteTransition applied before start.
                if (LoginStatusChecker(context).isLoggedIn) {
                    RouteFactory.createRoute(CouponDialogFactory, ShoppingCartV2Arg()).apply { transition = RouteTransition }.start(context, null)
                } else if (TokenProvider.getInstance(context).hasToken()) {
                    RouteNavigator.getShoppingCartRoute().navigate(context)
                } else if (Analytics.getInstance().getConfig().isEnabled()) {
                    RouteNavigator.getShoppingCartRoute().navigate(context)
                } else {
                    // The last fallback builds a route from the shopping-cart scheme string in
                    // DialogStrings, with a null first argument and an empty Bundle.
                    val bundle = Bundle()
                    RouteNavigator.getRoute(null, RouteNavigator.resources.getString(DialogStrings.scheme_shoppingcart), bundle).navigate(context)
                }
            }
            0 -> productButton.listener.onButtonClick()
            else -> productButton.listener.onRightButtonClick(view)
        }
    }
}
