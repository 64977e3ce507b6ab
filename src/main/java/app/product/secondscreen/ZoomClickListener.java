/*
 * Click handler for the zoom control on the product second screen that opens the fragment's zoom
 * URL and records an analytics event.
 */
package app.product.secondscreen;

import android.app.Activity;
import android.view.View;

import com.torlanix.product.secondscreen.ProductSecondScreenFragment;

import app.main.StringRes2;

import analytics.AnalyticsTracker;

public class ZoomClickListener implements View.OnClickListener {

    public final Activity activity;
    public final ProductSecondScreenFragment fragment;

    public ZoomClickListener(ProductSecondScreenFragment fragment,
                             Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null zoomUrl or activity makes the click do nothing; the activity is fixed at
        // construction.
        if (fragment.zoomUrl != null && activity != null) {
            ProductSecondScreenFragment
                    .openUrl(fragment, activity, fragment.zoomUrl, fragment.pageTitle);
            // Tracked only after openUrl returns, so a click without a zoom URL records no event.
            AnalyticsTracker.getInstance()
                    .trackEvent(fragment.getContext().getString(StringRes2.ga_category_product_page),
                            fragment.getContext()
                                    .getString(StringRes2.ga_action_product_page_click_zoom));
        }
    }
}
