/*
 * Reacts to a toggle only when its value is true. It logs an add-to-cart event whose category and
 * SKU action names come from an event object chosen by whether the fragment is the shopping-cart
 * page, using the sale page id as the label. It then hides the bottom bar if there is one. A false
 * value does nothing.
 */
package product.firstscreen;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import analytics.AnalyticsTracker;
import app.product.model.ProductToggleValue;
import jalnolia.AddToCartProductPageEvent;
import jalnolia.AddToCartShoppingCartProductPageEvent;
import jalnolia.JalnoLia;
import v4.OnItemClickListener;

public class ShareSalePageListener implements OnItemClickListener {

    public final ProductFirstScreenFragment fragment;

    public ShareSalePageListener(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object object, int position) {
        ProductToggleValue toggleValue = (ProductToggleValue) object;
        if (toggleValue.value) {
            JalnoLia jalnoLia;
            // The event type only decides which category and action names are read. The label is
            // the sale page id either way.
            if (fragment.isShoppingCartPage) {
                jalnoLia = new AddToCartShoppingCartProductPageEvent();
            } else {
                jalnoLia = new AddToCartProductPageEvent();
            }

            AnalyticsTracker.getInstance().sendEventWithLabel(
                    jalnoLia.getCategoryName(fragment.requireContext()),
                    jalnoLia.getSkuActionName(fragment.requireContext()),
                    String.valueOf(fragment.salePageId));

            // Checked because the fragment may have no bottom bar, and in that case only the event
            // is sent.
            if (null != fragment.productBottomBar) {
                fragment.productBottomBar.hide();
            }
        }
    }
}
