/*
 * Handles the buy button of a sale page. A click is either passed to a bottom-button listener, or
 * the page is fetched (list mode) or taken from the loader (detail mode), then checked by status.
 * That check adds the page straight to the cart, shows the page for option selection, or shows an
 * error. Network work joins the loader's composite disposable, and results come back through
 * SalePageLoader listener callbacks. The call chain is loadSalePage, then dispatchSalePage, then
 * addToCart.
 */
package app.salepage.cart

import androidx.lifecycle.LifecycleOwner
import app.cart.CartApi
import app.cms.AppConfig
import app.cms.SoldOutActionType
import app.event.MainMenuTabCommand
import app.loyaltypoint.LoyaltyPointMapper
import app.main.CmsItemViewHolder
import app.main.RxCombiners
import app.main.StringRes
import app.status.SalePageStatus
import text.StringUtils
import app.util.EnumUtils
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.ui.ProductBottomButton
import jalnolia.AddToCartMode

/**
 * Presenter for salepage add to cart.
 */
class AddToCartPresenter(
    private var mMode: AddToCartMode,
    private val mView: SalePageView,
    private val mRepo: SalePageLoader) {

    /**
     * Numeric id loaded when the kind is null or Normal; the default 0 is sent as "0".
     */
    var salePageId: Int = 0
    /**
     * Id string loaded instead of salePageId when salePageKind resolves to Hidden.
     */
    var hiddenSalePageId: String? = null
    /**
     * Picks which id list mode loads; a kind that is neither Normal nor Hidden loads nothing and
     * shows nothing.
     */
    var salePageKind: String? = null
    /**
     * When set, a Normal page is added to the cart at once, and addToCart sends this id instead of
     * the first SKU entry's id.
     */
    var skuId: Int? = null
    /** A regular order's chosen number of deliveries, or null. */
    var regularOrderTimes: Int? = null
    var lifecycleOwner: LifecycleOwner? = null
    /**
     * When set, onBuyClick passes the click to it with the buy-now flag and skips all loading and
     * cart logic.
     */
    var bottomButtonListener: ProductBottomButton.OnBuyClickListener? = null

    fun onBuyClick() {
        // a bottom button listener handles the click by itself
        if (bottomButtonListener != null) {
            bottomButtonListener?.onBuyClick(this.mMode.isBuyNow())
            return
        }

        // Read before the branch but only used in detail mode, where the loader already holds the
        // page.
        val salePageWrapper = mRepo.salePageWrapper

        // In list mode, dispatchSalePage runs later from the load callback with the freshly
        // fetched page and order.
        if (mMode.isFromList()) {
            // the sale page has to be loaded first.
            val sKind = salePageKind
            if (sKind == null) {
                loadSalePage(java.lang.String.valueOf(this.salePageId))
            } else {
                val kindDef = SalePageKindDef.from(sKind)
                if (kindDef === SalePageKindDef.Normal) {
                    loadSalePage(java.lang.String.valueOf(this.salePageId))
                } else if (kindDef === SalePageKindDef.Hidden) {
                    loadSalePage(hiddenSalePageId)
                }
            }


        } else {
            // Detail mode goes straight to the status check with the loader's wrapper and regular
            // order; a null wrapper does nothing.
            dispatchSalePage(salePageWrapper, mRepo.regularOrder)
        }
    }

    private fun addToCart(salePageWrapper: SalePageWrapper) {
        // Clears the view before the request; on success the page is shown again.
        mView.showEmpty()
        val load_listener = object : SalePageLoader.LoadListener {
            override fun onSuccess(salepage: SalePageWrapper) {
                // success callback after add to cart done

                // Provide alerts to user after successfully adding products into shopping cart
                mView.showErrorCode(StringRes.add_cart_success)

                // Tells main menu tab listeners that products changed; the payload is null.
                MainMenuTabCommand.cast_product_update.send(null)
                mView.showSalePage(salepage, mMode)

                // The event label tells buy-now apart from a plain add; for example, buy-now mode
                // logs the immediately label.
                val action_label = if (mMode.isBuyNow())
                    StringRes.ga_addshoppingcart_immediately_label
                else
                    StringRes.ga_addshoppingcart_label
                mView.showLegacyEvent(StringRes.ga_category_shoppingcart, StringRes.ga_addshoppingcart_nosku_action, action_label)

                // In buy-now mode the view is put into its loading state after the success
                // handling.
                if (mMode.isBuyNow()) {
                    mView.showLoading()
                }
            }

            override fun onError(message: String) {
                mView.showMessage(message)
            }

            // Hands the return code received at finish to the view's API error display.
            override fun onFinished(error: ReturnCode) {
                mView.showApiError(error)
            }
        }

        // An explicit skuId wins; otherwise the first SKU property entry is used, so that list
        // needs at least one entry here.
        val skuId = skuId ?: salePageWrapper.skuPropertySetList[0].SaleProductSKUId
        // Quantity is fixed at 1 and regularOrderTimes is passed along; the subscription is
        // disposed together with the loader's other work.
        mRepo.disposables.compositeDisposable.add(
            CartApi.addItem(salePageWrapper.shopId,
                salePageWrapper.salePageId,
                skuId,
                1,
                "", 0, true, regularOrderTimes)
                .subscribeWith(SalePageSubscriber(mRepo, load_listener, salePageWrapper))
        )
    }

    /**
     * Fetches sale page info for the current member from the CDN service. It then runs the
     * loader's map and combine steps and the loyalty point step, and reports through
     * SalePageLoadObserver.
     */
    private fun loadSalePage(salePageId: String?) {
        val memberId = AppConfig.getMemberId()
        mRepo.disposables.compositeDisposable.add(
            CmsItemViewHolder.applySchedulers(
                TorlaNixApiClientV2.getCdnService().getSalePageV2Info(memberId,
                    salePageId,
                    AppConfig.salePageInfoType,
                    "AndroidApp",
                    true),
                "cdnService\n            .\u2026ils.schedulersHandling())")
                .map(CmsBannerClickListener(mRepo))
                .flatMap(SalePageFlatMapper(mRepo), SalePageCombiner(mRepo))
                .flatMap(LoyaltyPointMapper(memberId, salePageId), RxCombiners.resultSelector)
                .subscribeWith(SalePageLoadObserver(mRepo, object : SalePageLoader.ActionListener {
                    // Load failure shows the generic sale page error instead of dispatching.
                    override fun onAction() {
                        mView.showErrorCode(StringRes.salepage_error_message)
                    }

                    override fun onOrderLoaded(
                        salePage: SalePageWrapper?,
                        order: SalePageRegularOrder?) {

                        // A successful load continues into the same status check used in detail
                        // mode.
                        dispatchSalePage(salePage, order)
                    }
                }))
        )
    }

    /**
     * Chooses the outcome from the page status; a null page, or a status other than the ones
     * matched below, shows nothing.
     */
    private fun dispatchSalePage(
        salePage: SalePageWrapper?,
        order: SalePageRegularOrder?) {
        salePage?.let {
            when(EnumUtils.fromValue(salePage.statusDef, SalePageStatus.values())){
                SalePageStatus.Normal -> {
                    val hasSKU = it.hasSKU()
                    val isPointsPayProduct = it.isPointsPayProduct
                    if (skuId != null) {
                        // we have explicit SKUId to use, just add to cart.
                        mView.updateItem(mMode, it.salePageId)
                        addToCart(it)
                    } else if (!hasSKU && !isPointsPayProduct && !AppConfig.alwaysShowSalePage()) {
                        // no SKU, no options, just add to cart directly.
                        mView.updateItem(mMode, it.salePageId)
                        addToCart(it)
                    } else {
                        // Reached when the page has SKUs, is paid with points, or the app always
                        // shows the page; the user then picks options on the shown page.
                        mView.showSalePageWithOrder(it, mMode, order)
                        mView.updateItem(mMode, it.salePageId)
                    }
                }
                // Closed and unlisted pages share one message.
                SalePageStatus.IsClosed, SalePageStatus.UnListing ->
                    mView.showErrorCode(StringRes.salepage_not_available)
                SalePageStatus.NoStart ->
                    mView.showErrorCode(StringRes.salepage_not_start)
                SalePageStatus.SoldOut -> {
                    // Only the back-in-stock-alert action can still show a sold-out page; any
                    // other action shows the sold-out label.
                    if (StringUtils.equals(it.soldOutActionType,
                            SoldOutActionType.BACK_IN_STOCK_ALERT.value,
                            true)) {
                        // with back in stock alert the sale page is still shown.
                        if (AppConfig.alwaysShowSalePage() || it.hasSKU()) {
                            mView.showSalePageWithOrder(it, mMode, order)
                            mView.updateItem(mMode, it.salePageId)
                        } else {
                            // we are sold out.
                            mView.showErrorCode(StringRes.btn_label_soldout)
                        }
                    } else {
                        mView.showErrorCode(StringRes.btn_label_soldout)
                    }
                }
                else -> {
                }
            }
        }
    }
}
