/*
 * Click handler for recommended products on the product second screen. Each click on an attached
 * fragment records one analytics event, then a select-item event whose category depends on the
 * item's RelatedProductType, and then builds a route from CouponDialogFactory and the product's
 * sale page id and navigates with the activity.
 */
package app.product.secondscreen;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.product.secondscreen.ProductSecondScreenFragment;

import coupon.CouponDialogFactory;

import product.item.RelatedProductItem;
import product.item.RelatedProductType;

import router.RouteBuilder;

import v4.OnItemClickListener;

import app.main.StringRes2;

import analytics.AnalyticsTracker;

//click推薦商品item
public class RelatedProductCallback implements OnItemClickListener {

    public final ProductSecondScreenFragment fragment;

    public RelatedProductCallback(ProductSecondScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object item, int position) {
        // The item must be a RelatedProductItem; the cast throws ClassCastException otherwise.
        RelatedProductItem viewModel = (RelatedProductItem) item;

        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {

            // Recorded for every related-product click, before the type-specific event.
            AnalyticsTracker.getInstance()
                    .trackEvent(fragment.getContext()
                                    .getString(StringRes2.ga_category_product_page),
                            fragment.getContext()
                                    .getString(StringRes2.ga_action_product_page_click_related));

            // Normal items are logged under the hot-sale ranking category; both branches report
            // the clicked product's sale page id and title with the current page's salePageId as
            // the source.
            if (viewModel.type == RelatedProductType.Normal) {
                AnalyticsTracker.getInstance()
                        .trackSelectItem(fragment.getString(StringRes2.fa_category_hot_sale_ranking),
                                String.valueOf(viewModel.product.salePageId), viewModel.product.title,
                                fragment.getString(StringRes2.fa_sale_page),
                                String.valueOf(fragment.salePageId), null);
            } else if (viewModel.type == RelatedProductType.SmartTag) {
                // SmartTag items use the smart-tag click string as the category; any other type
                // skips the select-item event but still navigates.
                AnalyticsTracker.getInstance()
                        .trackSelectItem(fragment.getContext()
                                        .getString(StringRes2.ga_action_product_page_click_smart_tag_product),
                                String.valueOf(viewModel.product.salePageId), viewModel.product.title,
                                fragment.getContext().getString(StringRes2.fa_sale_page),
                                String.valueOf(fragment.salePageId), null);
            }

            // Runs after both analytics calls, so tracking is recorded even if navigation fails.
            RouteBuilder.build(CouponDialogFactory.INSTANCE, viewModel.product.salePageId)
                    .navigate(activity, null);
        }
    }
}
