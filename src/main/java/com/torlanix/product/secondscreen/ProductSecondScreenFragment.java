/*
 * Shows the product page's second screen as one list whose rows depend on the selected tab.
 * onCreateView registers one view holder per row class and wires up the tab bar and the zoom
 * button. onViewCreated then subscribes to the activity's bottom bar visibility and its sale page.
 * Each sale page stores its info and redraws the current tab, and each tab tap redraws from the
 * stored info, so both paths end in selectTab.
 */
package com.torlanix.product.secondscreen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.salepagev2info.RelatedSalePage;
import com.torlanix.data.model.salepagev2info.SalePageV2Info;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.ProductPageActivity;
import com.torlanix.product.secondscreen.ui.ProductTabLayout;

import java.util.ArrayList;
import java.util.List;

import app.main.LayoutIds;
import app.main.StringRes2;
import app.main.ViewIds;
import app.product.secondscreen.ExternalUrlCallback;
import app.product.secondscreen.ProductLinkCallback;
import app.product.secondscreen.RelatedProductCallback;
import app.product.secondscreen.ScreenLayoutObserver;
import app.product.secondscreen.SecondScreenAdapter;
import app.product.secondscreen.ZoomClickListener;
import item.PlaceholderItem;
import item.ProductSpecItem;
import item.TitleItem;
import item.WebItem;
import item.YoutubeItem;
import product.item.RelatedProductItem;
import product.item.RelatedProductType;
import product.viewholder.HotsaleSectionViewHolder;
import product.viewholder.PlaceholderViewHolder;
import product.viewholder.ProductSpecViewHolder;
import product.viewholder.ProductWebViewHolder;
import product.viewholder.RelatedProductViewHolder;
import product.viewholder.YoutubeViewHolder;

/**
 * The product page's second screen, in three tabs: the description (web page and video), the spec
 * table, and the related products.
 */
public class ProductSecondScreenFragment extends Fragment {

    /** Shows the tapped tab's rows. */
    public class TabClickHandler implements ProductTabLayout.OnTabClickListener {
        /**
         * The tapped index goes straight to selectTab, which also records it as the current tab.
         */
        public void onTabSelected(int index) {
            selectTab(index);
        }
    }

    public String pageTitle;
    public int salePageId;
    /**
     * Holds the page's description URL, refreshed with each sale page.
     */
    public String zoomUrl;
    public View contentView;
    public SecondScreenAdapter adapter;
    public ProductTabLayout tabLayout;
    /**
     * Starts at 0, so the first sale page shows the description tab; kept so that a new sale page
     * redraws the tab the user was on.
     */
    public int selectedTab;
    /**
     * Null until the first sale page arrives; until then, selectTab shows only the placeholder
     * row.
     */
    private SalePageV2Info info;

    /** Opens a web page of the product outside the app. */
    public static void openUrl(Fragment fragment, Activity activity, String url, String title) {
        // Opened by whichever app handles a view intent for the URL, with the title added as
        // EXTRA_TITLE.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra(Intent.EXTRA_TITLE, title));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_product_second_screen, container, false);
        adapter = new SecondScreenAdapter();
        adapter.lifecycleOwner = this;
        adapter.viewModelStoreOwner = this;
        adapter.delegate.register(TitleItem.class, HotsaleSectionViewHolder.class, LayoutIds.viewholder_product_hotsale_section, null);
        adapter.delegate.register(PlaceholderItem.class, PlaceholderViewHolder.class, LayoutIds.viewholder_product_placeholder, null);
        adapter.delegate.register(ProductSpecItem.class, ProductSpecViewHolder.class, LayoutIds.viewholder_product_spec, null);
        adapter.delegate.register(WebItem.class, ProductWebViewHolder.class, LayoutIds.viewholder_product_web, new ProductLinkCallback(this));
        adapter.delegate.register(YoutubeItem.class, YoutubeViewHolder.class, LayoutIds.viewholder_product_youtube, new ExternalUrlCallback(this));
        adapter.delegate.register(RelatedProductItem.class, RelatedProductViewHolder.class, LayoutIds.viewholder_related_product, new RelatedProductCallback(this));
        contentView = view.findViewById(ViewIds.product_second_screen_list);
        // The list view is held in a general View field and cast here, so the layout must give
        // that id to a RecyclerView.
        RecyclerView list = (RecyclerView) contentView;
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        tabLayout = view.findViewById(ViewIds.product_second_screen_tabs);
        tabLayout.setOnTabClickListener(new TabClickHandler());
        view.findViewById(ViewIds.product_second_screen_zoom).setOnClickListener(new ZoomClickListener(this, getActivity()));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ProductPageActivity activity = (ProductPageActivity) requireActivity();
        // Both observers use the view's lifecycle, so they stop with the view, and a sale page can
        // only arrive after the adapter and tabs exist.
        activity.bottomBarVisible.observe(getViewLifecycleOwner(), new ScreenLayoutObserver(this));
        activity.salePage.observe(getViewLifecycleOwner(), this::showSalePage);
    }

    public void showSalePage(SalePageWrapper wrapper) {
        info = wrapper.salePageInfo;
        salePageId = wrapper.salePageId;
        pageTitle = wrapper.title;
        zoomUrl = info.DescriptionUrl;
        // Stored on the adapter before selectTab rebuilds and redraws the rows.
        adapter.htmlContent = info.Description;
        selectTab(selectedTab);
    }

    public void selectTab(int index) {
        selectedTab = index;
        // The previous selection is cleared before the new tab is marked.
        tabLayout.clearSelection();
        tabLayout.selectTab(index);
        List<Object> rows = new ArrayList<>();
        if (info != null) {
            // Index 0 is the description, 1 is the spec table, and any other index shows the
            // related products.
            if (index == 0) {
                rows.add(new WebItem(info.DescriptionUrl));
                if (info.VideoUrl != null) {
                    // A video row is added only when the page has a video URL.
                    rows.add(new YoutubeItem(info.VideoUrl));
                }
            } else if (index == 1) {
                rows.add(new TitleItem(getString(StringRes2.product_tab_spec)));
                if (info.NotKeyPropertyList != null) {
                    rows.add(new ProductSpecItem(info.NotKeyPropertyList));
                }
            } else {
                rows.add(new TitleItem(getString(StringRes2.product_tab_related)));
                if (info.RelatedSalePageList != null) {
                    for (RelatedSalePage page : info.RelatedSalePageList) {
                        // Each related page becomes a smart tag row or a normal row, according to
                        // its isSmartTag flag.
                        rows.add(new RelatedProductItem(page.isSmartTag ? RelatedProductType.SmartTag : RelatedProductType.Normal, page));
                    }
                }
            }
        }
        // The placeholder always ends the list, even when there is no info. For tab 2 with three
        // related pages, the list has five rows: title, three products and placeholder.
        rows.add(new PlaceholderItem());
        adapter.delegate.items.clear();
        adapter.delegate.items.addAll(rows);
        // Items are replaced and redrawn in full on every call, including a tap on the tab already
        // shown.
        adapter.notifyDataSetChanged();
    }
}
