/*
 * Runs the product page. It reads the sale page id from the intent, sets up the toolbar and the
 * buy bar, adds ProductFragment, and loads the sale page through an Rx chain held by loader. Once
 * the page arrives, onSalePageLoaded binds and shows the bar and publishes the page in salePage.
 * Buy bar and cart button clicks go through buy, which either starts a back-in-stock subscription
 * or hands the loader to an AddToCartPresenter. The presenter answers through this activity's
 * SalePageView methods, and showSalePageWithOrder opens the spec dialog. onDestroy clears the
 * loader's disposables.
 */
package com.torlanix.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.torlanix.base.api.TorlaNixApiClientV2;
import com.torlanix.base.menu.MenuType;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SalePageRegularOrder;
import com.torlanix.data.model.salepagev2info.SalePageKindDef;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn;
import com.torlanix.product.sku.ProductSKUDialogFragment;
import com.torlanix.ui.ProductBottomButton;

import analytics.AnalyticsTracker;
import app.basemenu.MenuIds;
import app.cms.AppConfig;
import app.image.ImageLoader;
import app.main.CmsItemViewHolder;
import app.main.DrawableRes2;
import app.main.LayoutIds;
import app.main.StringRes;
import app.main.ViewIds;
import app.menu.MenuItemFactory;
import app.navigation.ShareAction;
import app.salepage.cart.AddToCartPresenter;
import app.salepage.cart.CmsBannerClickListener;
import app.salepage.cart.SalePageCombiner;
import app.salepage.cart.SalePageFlatMapper;
import app.salepage.cart.SalePageLoadObserver;
import app.salepage.cart.SalePageLoader;
import app.salepage.cart.SalePageView;
import jalnolia.AddToCartBottomProductPageEvent;
import jalnolia.AddToCartMode;
import jalnolia.AddToCartProductPageEvent;
import jalnolia.AddToCartShoppingCartBottomPageEvent;
import jalnolia.AddToCartShoppingCartProductPageEvent;
import jalnolia.BuyNowEvent;
import jalnolia.GaPageData;
import navigator.RouteNavigator;
import router.RouteBuilder;
import router.Router;
import settings.AppSettings;

/**
 * The product (sale page) page: the action bar that fades in with scrolling, the two screens
 * (ProductFragment) and the buy bar. Opened by the sale page route ({@link RouteBuilder#SALE_PAGE})
 * or {@link #newIntent} with the sale page id.
 */
public class ProductPageActivity extends AppCompatActivity implements SalePageView, ProductBottomButton.Listener,
        ShoppingCartAddShoppingCartBtn.Listener {
    public static final String EXTRA_SALE_PAGE_ID = "com.torlanix.product.extra.salePageId";
    public static final String EXTRA_IS_SHOPPING_CART_PAGE = "com.torlanix.product.extra.isShoppingCartPage";

    /**
     * Null until a load succeeds. share and the spec dialog's dismiss action read it.
     */
    public final MutableLiveData<SalePageWrapper> salePage = new MutableLiveData<>();
    /**
     * Set to true once the sale page has loaded.
     */
    public final MutableLiveData<Boolean> bottomBarVisible = new MutableLiveData<>();
    /**
     * Holds the load subscription along with the last loaded page and order, which buy and
     * showSkuDialog read.
     */
    public final SalePageLoader loader = new SalePageLoader();
    public ProductActionBarHelper actionBarHelper;
    public ProductPageBottomButton bottomButton;
    public ProductFragment productFragment;
    public int salePageId;
    public boolean isShoppingCartPage;

    /**
     * Sets only the id, so intents built here leave the shopping-cart flag false.
     */
    public static Intent newIntent(Context context, int salePageId) {
        return new Intent(context, ProductPageActivity.class).putExtra(EXTRA_SALE_PAGE_ID, salePageId);
    }

    /** Joins the product page to the sale page route, and its promotions to their page (called once at the app's start). */
    public static void registerRoutes() {
        Router.register(RouteBuilder.SALE_PAGE, (context, args) -> {
            Intent intent = newIntent(context, args.getInt(RouteBuilder.ARG_SALE_PAGE_ID));
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            // The handler is a Kotlin lambda that returns Unit, so the Java side returns
            // Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        Router.register(com.torlanix.product.firstscreen.ProductFirstScreenFragment.ROUTE_PROMOTION_DETAIL, (context, args) -> {
            new launcher.ActivityLauncher(com.torlanix.module.promotion.ui.PromotionDetailActivity.class, args).launch(context);
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_product_page);
        // A missing id reads as 0 and is still loaded.
        salePageId = getIntent().getIntExtra(EXTRA_SALE_PAGE_ID, 0);
        isShoppingCartPage = getIntent().getBooleanExtra(EXTRA_IS_SHOPPING_CART_PAGE, false);

        Toolbar toolbar = findViewById(ViewIds.product_page_toolbar);
        // The navigation click finishes the activity.
        actionBarHelper = new ProductActionBarHelper(this, toolbar, new ImageView(this), false, v -> finish());
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, DrawableRes2.ic_product_nav_back));

        bottomButton = findViewById(ViewIds.product_page_bottom);
        // Cart mode shows the add-to-cart button and hides the regular bottom button. The activity
        // becomes the regular button's listener only outside cart mode.
        if (isShoppingCartPage) {
            bottomButton.shoppingCartAddShoppingCartBtn = findViewById(ViewIds.product_add_shopping_cart_btn);
            bottomButton.shoppingCartAddShoppingCartBtn.setVisibility(View.VISIBLE);
            bottomButton.findViewById(ViewIds.product_bottom_button).setVisibility(View.GONE);
        } else {
            bottomButton.productBottomButton = findViewById(ViewIds.product_bottom_button);
            bottomButton.productBottomButton.listener = this;
        }
        // The whole bar stays hidden until the sale page loads.
        bottomButton.setVisibility(View.GONE);

        // On recreation the restored fragment is found by its container id instead of a second one
        // being added.
        if (savedInstanceState == null) {
            productFragment = new ProductFragment();
            getSupportFragmentManager().beginTransaction().add(ViewIds.product_page_content, productFragment).commitNow();
        } else {
            productFragment = (ProductFragment) getSupportFragmentManager().findFragmentById(ViewIds.product_page_content);
        }
        // The action bar starts fully transparent, before any scroll.
        actionBarHelper.updateScrollAlpha(0f);
        load();
    }

    private void load() {
        // The subscription is kept in the loader's composite, which onDestroy clears.
        loader.disposables.compositeDisposable.add(
                CmsItemViewHolder.applySchedulers(TorlaNixApiClientV2.getCdnService().getSalePageV2Info(AppConfig.getMemberId(),
                                String.valueOf(salePageId), AppConfig.salePageInfoType, "AndroidApp", true), "sale page")
                        .map(new CmsBannerClickListener(loader))
                        .flatMap(new SalePageFlatMapper(loader), new SalePageCombiner(loader))
                        .subscribeWith(new SalePageLoadObserver(loader, new SalePageLoader.ActionListener() {
                            @Override
                            public void onAction() {
                                showErrorCode(StringRes.salepage_error_message);
                            }

                            @Override
                            public void onOrderLoaded(SalePageWrapper page, @Nullable SalePageRegularOrder order) {
                                onSalePageLoaded(page, order);
                            }
                        })));
    }

    private void onSalePageLoaded(SalePageWrapper page, SalePageRegularOrder order) {
        bottomButton.bindSalePage(page, order, this);
        // The bar is told whether the page's KindDef marks it as hidden.
        bottomButton.setIsHiddenSalePage(SalePageKindDef.from(page.salePageInfo.KindDef) == SalePageKindDef.Hidden);
        bottomButton.setVisibility(View.VISIBLE);
        // A page without main pictures loads no action bar picture.
        if (!page.mainImageList.isEmpty()) {
            actionBarHelper.loadImage(ImageLoader.with(this), page.mainImageList.get(0).PicUrl);
        }
        // Published after the bar is bound, so anyone reading salePage finds a page that is
        // already shown.
        salePage.setValue(page);
        bottomBarVisible.setValue(true);
    }

    @Override
    protected void onDestroy() {
        loader.disposables.clear();
        super.onDestroy();
    }

    private void buy(boolean isBuyNow) {
        // A sold-out page without specs that offers back-in-stock alerts subscribes its SKU instead.
        SalePageWrapper page = loader.salePageWrapper;
        // The SKU id comes from the first entry of skuPropertySetList, which is why the list must
        // not be empty. The action type is compared ignoring case.
        if (page != null && "SoldOut".equals(page.statusDef) && !page.hasSKU() && !page.skuPropertySetList.isEmpty()
                && app.cms.SoldOutActionType.BACK_IN_STOCK_ALERT.getValue().equalsIgnoreCase(page.soldOutActionType)) {
            new backinstock.helper.BackInStockHelper(this, page.shopCategoryText)
                    .start(String.valueOf(salePageId), String.valueOf(page.skuPropertySetList.get(0).SaleProductSKUId));
            return;
        }
        // Buy now takes precedence. Otherwise the event depends on whether this is the cart page,
        // and the mode doubles as the analytics page data.
        AddToCartMode mode = new AddToCartMode(isBuyNow ? new BuyNowEvent()
                : isShoppingCartPage ? new AddToCartShoppingCartBottomPageEvent() : new AddToCartBottomProductPageEvent(), false);
        // The presenter reports back through this activity's SalePageView methods.
        AddToCartPresenter presenter = new AddToCartPresenter(mode, this, loader);
        presenter.setSalePageId(salePageId);
        presenter.onBuyClick();
    }

    /** Opens the spec dialog for adding to the cart from the page content, with a spec chosen or none. */
    public void showSkuDialog(@Nullable String spec) {
        // Adds from the page content use the product-page events rather than the bottom-bar events
        // used in buy.
        AddToCartMode mode = new AddToCartMode(isShoppingCartPage ? new AddToCartShoppingCartProductPageEvent() : new AddToCartProductPageEvent(), false);
        showSalePageDialog(loader.salePageWrapper, mode, loader.regularOrder, spec);
    }

    private void showSalePageDialog(SalePageWrapper page, GaPageData gaPageData, SalePageRegularOrder order, String spec) {
        ProductSKUDialogFragment dialog = ProductSKUDialogFragment.newInstance(page, order, "ProductPage", spec);
        dialog.setGaPageData(gaPageData);
        // On dismiss the regular bottom button is shown again. That button is null on the cart
        // page, hence the check.
        dialog.setOnDismissAction(() -> {
            if (bottomButton.productBottomButton != null) {
                bottomButton.productBottomButton.show();
            }
            // The spec row and the store stock query follow the SKU chosen in the dialog.
            if (dialog.getChosenSpec() != null && productFragment.firstScreen != null && salePage.getValue() != null) {
                // The chosen spec is stored on the first screen before that screen redraws the
                // page with it.
                productFragment.firstScreen.selectedSpec = dialog.getChosenSpec();
                productFragment.firstScreen.showSalePage(salePage.getValue());
            }
            return kotlin.Unit.INSTANCE;
        });
        dialog.show(getSupportFragmentManager(), "TagSKU");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItemFactory.createMenuItem(this, menu, MenuType.ProductShare);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Any other menu item falls through to the default handling.
        if (item.getItemId() != MenuIds.action_navi_product_share) {
            return super.onOptionsItemSelected(item);
        }
        share();
        return true;
    }

    /** Shares this product through the share sheet: its title and the link that opens its page. */
    public void share() {
        ShareAction.ShareBuilder builder = new ShareAction.ShareBuilder();
        // Before the page has loaded, the share has no title.
        builder.setTitle(salePage.getValue() != null ? salePage.getValue().salePageInfo.Title : null);
        // The link is the API base URL plus the sale page path and id. For example, id 123 ends in
        // page/v2/SalePage/123.
        builder.setLink(AppSettings.getApiBaseUrl() + "page/v2/SalePage/" + salePageId);
        builder.build().share(this);
    }

    @Override
    public void onButtonClick() {
        // onButtonClick and the right button buy now, while the left button and the cart button
        // add to the cart.
        buy(true);
    }

    @Override
    public void onLeftButtonClick(View view) {
        buy(false);
    }

    @Override
    public void onRightButtonClick(View view) {
        buy(true);
    }

    @Override
    public void onAddShoppingCart(SalePageWrapper salePageWrapper, SalePageRegularOrder regularOrder) {
        buy(false);
    }

    @Override
    public void showLoading() {
        // On this page the presenter's loading call leads to the shopping cart route.
        RouteNavigator.INSTANCE.getShoppingCartRoute().navigate(this);
    }

    @Override
    public void showApiError(ReturnCode returnCode) {
    }

    @Override
    public void showSalePage(SalePageWrapper salePageWrapperData, GaPageData gaPageData) {
    }

    @Override
    public void showSalePageWithOrder(@NonNull SalePageWrapper salePageWrapperData, @NonNull GaPageData gaPageData, @Nullable SalePageRegularOrder regularOrder) {
        // Opens the spec dialog with no spec preselected.
        showSalePageDialog(salePageWrapperData, gaPageData, regularOrder, null);
    }

    @Override
    public void updateItem(@NonNull GaPageData gaPageData, int pos) {
        // Sends the event's category and action, with the row position as the label.
        AnalyticsTracker.getInstance().sendEventWithLabel(gaPageData.getEvent().getCategoryName(this),
                gaPageData.getEvent().getActionName(this), String.valueOf(pos));
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorCode(int statusCode) {
        // statusCode is a string resource id, so the Toast overload that takes a resource id is
        // used.
        Toast.makeText(this, statusCode, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLegacyEvent(int category, int action, int label) {
        // All three arguments are string resource ids, resolved to text before sending.
        AnalyticsTracker.getInstance().sendEventWithLabel(getString(category), getString(action), getString(label));
    }
}
