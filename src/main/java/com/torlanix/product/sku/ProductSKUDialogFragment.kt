/*
 * Shows a sale page's spec groups as single-choice chip rows and keeps the picks in chosen, one
 * slot per group in group order. After every pick, findSku resolves the picks to a shown SKU, and
 * update refreshes the price, the stock and both buttons. Everything comes from the arguments
 * newInstance writes: the parcelled sale page, the regular order as Gson JSON and a colon-joined
 * spec to preselect. onCreateView must run before update or addToCart, since both read lateinit
 * views and skuViewInfo. A button press hands the SKU to an AddToCartPresenter built with this
 * fragment as its view.
 */
package com.torlanix.product.sku

import androidx.lifecycle.ViewModelProvider
import app.product.sku.RegularOrderTimesDataHolder
import app.ui.observers.DispatchingObserver
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import analytics.AnalyticsTracker
import api.CartJsonParser
import app.main.LayoutIds
import app.main.StringRes
import app.main.StringRes2
import app.main.ViewIds
import app.salepage.cart.AddToCartPresenter
import app.salepage.cart.SalePageLoader
import app.salepage.cart.SalePageView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import jalnolia.AddToCartMode
import jalnolia.AddToCartProductPageEvent
import jalnolia.BuyNowEvent
import jalnolia.GaPageData
import navigator.RouteNavigator
import price.PriceFormatHelper
import sh.SkuViewInfo

/**
 * The spec (SKU) dialog: one choice per spec group, the chosen SKU's price and stock, and add to
 * cart / buy now for that SKU.
 */
class ProductSKUDialogFragment : DialogFragment(), SalePageView {
    /**
     * Turns true only when the presenter calls showSalePage, just before the dialog dismisses
     * itself.
     */
    var isAddedToCart = false
        private set
    private var onDismissAction: (() -> Unit)? = null
    /**
     * Replaced by setGaPageData; only its event is read, and only for add to cart, since buy now
     * always uses a BuyNowEvent.
     */
    private var gaPageData: GaPageData = AddToCartMode(AddToCartProductPageEvent(), false)
    lateinit var skuViewInfo: SkuViewInfo
    /**
     * Filled in onCreateView with one entry per spec group; a null entry means nothing is picked
     * there, and findSku returns null until the list has as many entries as groups and no nulls.
     */
    val chosen = mutableListOf<String?>()
    /**
     * Carries the sale page and regular order to every presenter addToCart builds; its disposables
     * are cleared on dismiss.
     */
    private val loader = SalePageLoader()
    private lateinit var priceText: TextView
    private lateinit var stockText: TextView
    private lateinit var addButton: Button
    private lateinit var buyButton: Button
    /** The chosen SKU's property names joined with ":", or null while no SKU is chosen. */
    val chosenSpec: String? get() = if (::skuViewInfo.isInitialized) skuViewInfo.findSku(chosen)?.propertyNameSet else null

    /**
     * Runs at the end of onDismiss, after the loader's disposables are cleared.
     */
    fun setOnDismissAction(action: () -> Unit) {
        onDismissAction = action
    }

    fun setGaPageData(data: GaPageData) {
        gaPageData = data
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val wrapper = args.getParcelable<SalePageWrapper>(ARG_SALE_PAGE)!!
        loader.salePageWrapper = wrapper
        // Read back with the same Gson that newInstance wrote it with; null when the dialog was
        // opened without a regular order.
        loader.regularOrder = args.getString(ARG_REGULAR_ORDER)?.let { CartJsonParser.gson.fromJson(it, SalePageRegularOrder::class.java) }
        skuViewInfo = wrapper.toSkuViewInfo()
        // Preselection goes by position: spec "Red:L" over three groups gives chosen [Red, L,
        // null], since getOrNull fills missing parts with null and extra parts are ignored.
        val spec = args.getString(ARG_SPEC)?.split(":")
        skuViewInfo.skuGroups.indices.forEach { chosen.add(spec?.getOrNull(it)) }

        val view = inflater.inflate(LayoutIds.dialog_product_sku, container, false)
        view.findViewById<TextView>(ViewIds.product_sku_title).text = skuViewInfo.title
        priceText = view.findViewById(ViewIds.product_sku_price)
        stockText = view.findViewById(ViewIds.product_sku_stock)
        addButton = view.findViewById(ViewIds.product_sku_add_to_cart)
        buyButton = view.findViewById(ViewIds.product_sku_buy_now)
        val groups = view.findViewById<LinearLayout>(ViewIds.product_sku_groups)
        skuViewInfo.skuGroups.forEachIndexed { index, group ->
            groups.addView(TextView(requireContext()).apply { text = group.title })
            // Single selection keeps at most one chip checked per group; the checked chip can
            // still be unchecked, which is how a pick is cleared.
            val chips = ChipGroup(requireContext()).apply { isSingleSelection = true }
            group.options.forEach { option ->
                chips.addView(Chip(requireContext()).apply {
                    text = option.name
                    isCheckable = true
                    // A chip starts checked only when the preselected value for its group equals
                    // its propertyNameSet.
                    isChecked = chosen[index] == option.propertyNameSet
                    setOnClickListener {
                        // The chip toggles before its click listener runs, so isChecked is already
                        // the new state: checking stores the option, and unchecking clears the
                        // slot to null. A chip unchecked because a sibling was checked gets no
                        // call, and the sibling overwrites the same slot.
                        chosen[index] = if (isChecked) option.propertyNameSet else null
                        update()
                    }
                })
            }
            groups.addView(chips)
        }
        // Only a regular order adds the deliveries picker; the view model is scoped to this
        // fragment, so addToCart later reads the same selectedTimes.
        loader.regularOrder?.let { order ->
            val times = ViewModelProvider(this)[RegularOrderTimesDataHolder.TimesViewModel::class.java]
            val timesLayout = RegularOrderTimesLayout(requireContext()).also(groups::addView)
            times.maxTimes.observe(this, DispatchingObserver(timesLayout, RegularOrderTimesDataHolder(this, times)))
            // Set after observe; LiveData delivers MaxDeliverCount to the observer once the
            // dialog's lifecycle is started.
            times.maxTimes.value = order.MaxDeliverCount
        }
        addButton.setOnClickListener { addToCart(false) }
        buyButton.setOnClickListener { addToCart(true) }
        // Draws the first state: with a partial or no preselection, the price is minPrice, the
        // stock line asks for a choice and both buttons are disabled.
        update()
        return view
    }

    private fun update() {
        val sku = skuViewInfo.findSku(chosen)
        // Without a full match the price falls back to skuViewInfo.minPrice, the lowest price
        // among shown SKUs.
        val price = PriceFormatHelper.format(sku?.price ?: skuViewInfo.minPrice).apply { formatted = true }
        priceText.text = price.toString()
        // A chosen SKU with sellingQty 0 or less is sold out: sellingQty 0 shows the sold-out
        // label and disables both buttons, while 5 shows the stock string with 5.
        val soldOut = sku != null && sku.sellingQty <= 0
        stockText.text = when {
            sku == null -> getString(StringRes2.product_spec_choose)
            soldOut -> getString(StringRes.btn_label_soldout)
            else -> getString(StringRes2.product_sku_stock, sku.sellingQty)
        }
        addButton.isEnabled = sku != null && !soldOut
        buyButton.isEnabled = sku != null && !soldOut
    }

    private fun addToCart(isBuyNow: Boolean) {
        // No full match means nothing to add; update already keeps both buttons disabled in that
        // case.
        val sku = skuViewInfo.findSku(chosen) ?: return
        // Buy now always reports a BuyNowEvent; add to cart reuses the event from gaPageData.
        val mode = AddToCartMode(if (isBuyNow) BuyNowEvent() else gaPageData.event, false)
        val presenter = AddToCartPresenter(mode, this, loader)
        presenter.salePageId = skuViewInfo.salePageId.toInt()
        presenter.skuId = sku.skuId.toInt()
        // Null when there is no regular order or no delivery count has been picked yet.
        presenter.regularOrderTimes = ViewModelProvider(this)[RegularOrderTimesDataHolder.TimesViewModel::class.java].selectedTimes.value
        // The presenter was built with this fragment as its SalePageView, so its results arrive
        // through the overrides below.
        presenter.onBuyClick()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears the loader's subscriptions before the dismiss action runs.
        loader.disposables.clear()
        onDismissAction?.invoke()
    }

    override fun showLoading() {
        // The presenter's loading callback here opens the shopping cart route with this fragment's
        // context.
        RouteNavigator.getShoppingCartRoute().navigate(context)
    }

    override fun showApiError(returnCode: ReturnCode) {}

    /**
     * Records the add and dismisses. The isAdded check skips dismissal once the fragment is
     * detached, and state loss is allowed because the callback can arrive after state is saved.
     */
    override fun showSalePage(salePageWrapperData: SalePageWrapper, gaPageData: GaPageData) {
        isAddedToCart = true
        if (isAdded) dismissAllowingStateLoss()
    }

    override fun showSalePageWithOrder(salePageWrapperData: SalePageWrapper, gaPageData: GaPageData, regularOrder: SalePageRegularOrder?) {}

    /** Reports the SKU add with the event's SKU action name, labelled with the sale page id. */
    override fun updateItem(gaPageData: GaPageData, pos: Int) {
        // Nothing is reported once detached, since the event names come from the context.
        val context = context ?: return
        AnalyticsTracker.getInstance().sendEventWithLabel(
            gaPageData.event.getCategoryName(context), gaPageData.event.getSkuActionName(context), pos.toString())
    }

    override fun showEmpty() {}

    override fun showMessage(message: String) {
        // Shown only while attached to a context.
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    override fun showErrorCode(statusCode: Int) {
        context?.let { Toast.makeText(it, statusCode, Toast.LENGTH_SHORT).show() }
    }

    override fun showLegacyEvent(pos: Int, pageTitle: Int, lastPagePosition: Int) {
        val context = context ?: return
        // Each argument is a string resource id; the three resolved strings go out in the same
        // category, action, label order that updateItem uses.
        AnalyticsTracker.getInstance().sendEventWithLabel(context.getString(pos), context.getString(pageTitle), context.getString(lastPagePosition))
    }

    companion object {
        private const val ARG_SALE_PAGE = "salePageWrapper"
        private const val ARG_REGULAR_ORDER = "regularOrder"
        private const val ARG_SPEC = "spec"

        @JvmStatic
        fun newInstance(salePageWrapper: SalePageWrapper, regularOrder: SalePageRegularOrder?, source: Any?, spec: String?): ProductSKUDialogFragment =
            ProductSKUDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_SALE_PAGE, salePageWrapper)
                    putString(ARG_REGULAR_ORDER, regularOrder?.let { CartJsonParser.gson.toJson(it) })
                    putString(ARG_SPEC, spec)
                    putString("source", source?.toString())
                }
            }
    }
}
