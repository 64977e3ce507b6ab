/*
 * Handles a tap on the product flag row by switching the product fragment to its second page and
 * logging a page-change event labelled as a click to the second page. When the fragment has no
 * productFragment, nothing happens and nothing is logged.
 */
package product.firstscreen;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import analytics.AnalyticsTracker;
import app.main.StringRes2;
import app.product.model.ProductFlagValue;
import v4.OnItemClickListener;

public class PageChangeListener implements OnItemClickListener {
    public final ProductFirstScreenFragment fragment;

    public PageChangeListener(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object object, int position) {
        ProductFlagValue flagValue = (ProductFlagValue) object;
        if (null != fragment.productFragment) {
            fragment.productFragment.switchToSecondPage();
            AnalyticsTracker.getInstance().sendEventWithLabel(
                    fragment.getContext().getString(StringRes2.ga_category_product_page),
                    fragment.getContext().getString(StringRes2.ga_action_product_page_page_change),
                    fragment.getContext().getString(StringRes2.ga_label_product_page_page_change_click_to_second));
        }
    }
}
