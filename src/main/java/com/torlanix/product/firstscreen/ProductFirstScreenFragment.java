/*
 * Builds the first screen of a product page as one list whose rows are model objects mapped to
 * view holders. onCreateView reads the page id, the cart flag and the bottom bar from the host
 * ProductPageActivity, registers one view holder per row class and adds two scroll listeners to
 * the list. Each sale page the activity publishes is turned by showSalePage into a fresh row list,
 * and the first row always carries the pictures and price. Promotion taps open the promotion
 * detail route, and a result from the large picture screen is passed back to that first row.
 */
package com.torlanix.product.firstscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torlanix.data.model.salepage.SalePageImage;
import com.torlanix.data.model.salepagev2info.SalePageV2Info;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.ProductFragment;
import com.torlanix.product.ProductPageActivity;
import com.torlanix.product.ProductRecyclerView;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;
import com.torlanix.ui.ProductBottomButton;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

import app.brand.Brand;
import app.main.LayoutIds;
import app.main.StringRes2;
import app.main.ViewIds;
import app.product.model.ProductActivityValue;
import app.product.model.ProductBrandElement;
import app.product.model.ProductFlagValue;
import app.product.model.ProductNoticeElement;
import app.product.model.ProductOptionsBarElement;
import app.product.model.ProductPayInfo;
import app.product.model.ProductRelatedWorksElement;
import app.product.model.ProductSmartTagElement;
import app.product.model.ProductSpaceElement;
import app.product.model.ProductStoreStockValue;
import app.product.model.ProductToggleValue;
import app.product.model.SalePageInfo;
import product.firstscreen.ActivityDialogListener;
import product.firstscreen.DeliveryDialogListener;
import product.firstscreen.PageChangeListener;
import product.firstscreen.ParallaxScrollListener;
import product.firstscreen.ProductFirstScreenAdapter;
import product.firstscreen.ProductFragmentCallback;
import product.firstscreen.ProductPagerCallback;
import product.firstscreen.ProductScrollListener;
import product.firstscreen.ProductTabCallback;
import product.firstscreen.RelatedBoardListener;
import product.firstscreen.ShareSalePageListener;
import product.firstscreen.SpecSelectListener;
import product.firstscreen.StoreStockQueryListener;
import productactivity.ActivityDialog;
import productdetail.BaseElevatedViewHolder;
import productdetail.BrandViewHolder;
import productdetail.CouponDialogPresenter;
import productdetail.OptionsBarViewHolder;
import productdetail.ProductDeliveryViewHolder;
import productdetail.ProductDetailViewHolder;
import productdetail.RelatedWorksViewHolder;
import productdetail.SmartTagViewHolder;
import productpager.ProductPager;
import productspec.ProductSpecValue;
import router.RouteBuilder;

/**
 * The product page's first screen: pictures, title and price, then the promotions, spec, delivery,
 * store stock, brand, tags, notices and related posts rows, and "more details" to the second screen.
 */
public class ProductFirstScreenFragment extends Fragment implements ActivityDialog.Listener {
    /**
     * Route key that onActivityClick uses to open one promotion's details.
     */
    public static final String ROUTE_PROMOTION_DETAIL = "com.torlanix.base.router.args.PromotionDetail";

    public ActivityDialog activityDialog;
    /**
     * Replaced on each showSalePage call; never null there, because a missing promotion list
     * becomes an empty one.
     */
    public ArrayList<ProductApplicableActivityDetailModel> applicableActivities = new ArrayList<>();
    public Dialog deliveryDialog;
    public SalePageWrapper salePageWrapper;
    public ProductFragment productFragment;
    public int salePageId;
    public boolean isShoppingCartPage;
    public ProductBottomButton productBottomBar;
    /**
     * Passed into the spec row on the next showSalePage call; while it is null, that row shows the
     * prompt to choose a spec.
     */
    public String selectedSpec;
    public ProductFirstScreenAdapter adapter;
    public ProductRecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_product_first_screen, container, false);
        productFragment = (ProductFragment) getParentFragment();
        // The cast needs the host to be a ProductPageActivity, or a ClassCastException is thrown.
        // Its page id, cart flag and bottom bar are copied once here and not refreshed.
        ProductPageActivity activity = (ProductPageActivity) requireActivity();
        salePageId = activity.salePageId;
        isShoppingCartPage = activity.isShoppingCartPage;
        productBottomBar = activity.bottomButton.productBottomButton;

        adapter = new ProductFirstScreenAdapter();
        adapter.headerListener = new ProductTabCallback(this);
        adapter.pagerListener = new ProductPagerCallback(this);
        adapter.tabListener = new ProductFragmentCallback(this);
        adapter.delegate.register(SalePageInfo.class, ProductDetailViewHolder.class, LayoutIds.viewholder_product_detail, null);
        // ProductValueViewHolder serves several row classes. They differ only in the listener
        // passed with each registration and in the label that bind picks from the row's class.
        adapter.delegate.register(ProductActivityValue.class, ProductValueViewHolder.class, LayoutIds.viewholder_product_value, new ActivityDialogListener(this));
        adapter.delegate.register(ProductSpecValue.class, ProductValueViewHolder.class, LayoutIds.viewholder_product_value, new SpecSelectListener(this));
        adapter.delegate.register(ProductPayInfo.class, ProductDeliveryViewHolder.class, LayoutIds.viewholder_product_delivery, new DeliveryDialogListener(this));
        adapter.delegate.register(ProductStoreStockValue.class, ProductValueViewHolder.class, LayoutIds.viewholder_product_value, new StoreStockQueryListener(this));
        adapter.delegate.register(ProductBrandElement.class, BrandViewHolder.class, LayoutIds.viewholder_product_brand, null);
        adapter.delegate.register(ProductSmartTagElement.class, SmartTagViewHolder.class, LayoutIds.viewholder_product_smart_tag, null);
        adapter.delegate.register(ProductNoticeElement.class, CouponDialogPresenter.class, LayoutIds.viewholder_product_notice, null);
        adapter.delegate.register(ProductOptionsBarElement.class, OptionsBarViewHolder.class, LayoutIds.viewholder_product_options_bar, null);
        adapter.delegate.register(ProductRelatedWorksElement.class, RelatedWorksViewHolder.class, LayoutIds.viewholder_product_related_works, null);
        adapter.delegate.register(ProductSpaceElement.class, BaseElevatedViewHolder.class, LayoutIds.viewholder_product_space, null);
        adapter.delegate.register(ProductFlagValue.class, ProductValueViewHolder.class, LayoutIds.viewholder_product_value, new PageChangeListener(this));

        recyclerView = view.findViewById(ViewIds.product_first_screen_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Both listeners run on each scroll step, ProductScrollListener first, because
        // ProductRecyclerView calls them in the order they were added.
        recyclerView.scrollCallbacks.add(new ProductScrollListener(this));
        recyclerView.scrollCallbacks.add(new ParallaxScrollListener(this));
        return view;
    }

    /**
     * Observed with the view's lifecycle owner after onCreateView has built the adapter. So
     * showSalePage always has an adapter to fill, and it stops being called once the view is
     * destroyed.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((ProductPageActivity) requireActivity()).salePage.observe(getViewLifecycleOwner(), this::showSalePage);
    }

    public void showSalePage(SalePageWrapper wrapper) {
        salePageWrapper = wrapper;
        SalePageV2Info info = wrapper.salePageInfo;
        applicableActivities = info.PromotionList == null ? new ArrayList<>() : info.PromotionList;
        // Row order is fixed. A page with two promotions, specs and a brand, but no store stock,
        // tags, virtual type or related posts, gives eight rows: info, promotions(2), spec, pay,
        // brand, review notice, space, more details.
        ArrayList<Object> rows = new ArrayList<>();
        // Kept first, because onActivityResult updates position 0 as the picture row.
        rows.add(toSalePageInfo(wrapper));
        if (!applicableActivities.isEmpty()) {
            rows.add(new ProductActivityValue(applicableActivities.size()));
        }
        if (wrapper.hasSKU()) {
            rows.add(new ProductSpecValue(selectedSpec));
        }
        rows.add(new ProductPayInfo(info.PayProfileTypeDefList, info.PayMessage));
        if (info.IsShowStoreStock) {
            rows.add(new ProductStoreStockValue());
        }
        if (info.BrandName != null) {
            rows.add(new ProductBrandElement(salePageId, new Brand(info.BrandId, info.BrandName)));
        }
        if (info.SmartTagList != null && !info.SmartTagList.isEmpty()) {
            rows.add(new ProductSmartTagElement(info.SmartTagList, salePageId));
        }
        // Matched without regard to case; any other type, or none, adds no notice row.
        if ("EVoucher".equalsIgnoreCase(info.VirtualProductType)) {
            rows.add(new ProductNoticeElement(ProductNoticeElement.Kind.EVoucher, salePageId));
        } else if ("NFT".equalsIgnoreCase(info.VirtualProductType)) {
            rows.add(new ProductNoticeElement(ProductNoticeElement.Kind.Nft, salePageId));
        }
        if (info.RelatedStaffBoardList != null && !info.RelatedStaffBoardList.isEmpty()) {
            // The heading and the posts are added together, and only when there is at least one
            // post.
            rows.add(new ProductOptionsBarElement(getString(StringRes2.product_related_works)));
            rows.add(new ProductRelatedWorksElement(info.RelatedStaffBoardList, new RelatedBoardListener(this)));
        }
        // The review notice, the spacer and the more details row end every list.
        rows.add(new ProductNoticeElement(ProductNoticeElement.Kind.Review, salePageId));
        rows.add(new ProductSpaceElement());
        rows.add(new ProductFlagValue(true));
        // The whole list is replaced and redrawn for each new sale page, with no per-row change
        // events.
        adapter.delegate.items.clear();
        adapter.delegate.items.addAll(rows);
        adapter.notifyDataSetChanged();
    }

    private static SalePageInfo toSalePageInfo(SalePageWrapper wrapper) {
        SalePageV2Info info = wrapper.salePageInfo;
        // Null image and points lists become empty lists. The single price fills four slots, and
        // the first promotion's title, if there is one, becomes the promotion text. The other
        // arguments are fixed values not read from the page.
        ArrayList<SalePageImage> images = info.ImageList == null ? new ArrayList<>() : info.ImageList;
        BigDecimal price = wrapper.price;
        String promotion = info.PromotionList == null || info.PromotionList.isEmpty() ? null : info.PromotionList.get(0).title;
        return new SalePageInfo(info.SalePageId, info.Title, images, info.SubTitle, price, wrapper.suggestPrice, price, price, price, price,
                promotion, true, true, 0, info.MajorList, null, null, null, null, null, false, BigDecimal.ZERO, false, false,
                false, 1, true, info.PointsPayPairsList == null ? Collections.emptyList() : info.PointsPayPairsList, true, 0,
                null, null, 0, wrapper.skuPropertySetList, null, null, null);
    }

    /** Opens the spec dialog; opening it from the page's content is reported and hides the buy bar. */
    public void selectSpec(String spec) {
        // Runs before the dialog opens, passing a toggle value set to true at position 0 to a new
        // ShareSalePageListener.
        new ShareSalePageListener(this).onItemClick(new ProductToggleValue(true), 0);
        ((ProductPageActivity) requireActivity()).showSkuDialog(spec);
    }

    @Override
    public void onActivityClick(ProductApplicableActivityDetailModel activity) {
        // The detail screen receives only the promotion id, under the key promotionId.
        Bundle args = new Bundle();
        args.putInt("promotionId", activity.promotionId);
        RouteBuilder.build(ROUTE_PROMOTION_DETAIL, args).navigate(getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data from the large picture request is handled. The returned page
        // index, or 0 if absent, goes as a payload to row 0, so returning at picture 3 calls
        // notifyItemChanged(0, 3).
        if (requestCode == ProductPager.REQUEST_LARGE_PICTURE && resultCode == Activity.RESULT_OK && data != null) {
            adapter.notifyItemChanged(0, data.getIntExtra("resultExtraPageIndex", 0));
        }
    }
}
