/*
 * Shows the shopping cart and wires its actions. The view model's cart LiveData redraws the whole
 * page, and the preview view model fills the grouped preview text. onResume reloads both, so
 * changes made on the delivery, payment, coupon or store screens show on return. show rebuilds
 * everything from one ShoppingCartData: the line rows, the reach-quantity strip, the gift button,
 * the pickup store row, the delivery and payment text and the total. The gift and nearby-store
 * pickers hand their result to cartReload, and checkout opens the checkout page in the web
 * activity.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.storeinfo.StoreInfoViewHolder
import app.image.ImageLoader
import app.log.ErrorLogger
import app.main.LayoutIds
import app.main.StringRes2
import app.main.ViewIds
import app.shoppingcart.reachqty.ReachQtyAdapter
import app.storestock.StoreStockQuery
import app.tracking.TrackingLogger
import cartdata.LocationListResponse
import checkout.CheckoutPage
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionActivity
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.GiftSelectorFragment
import com.torlanix.module.shoppingcart.ui.view.MaskImageViewV2
import com.torlanix.module.shoppingcart.ui.view.ShoppingCartSalePageGiftViewV2
import com.torlanix.product.deliverypayment.ProductDeliveryPaymentActivity
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.StoreListType
import com.torlanix.px.selectstore.dorvirex.NearbyRetailStoreStocksPopup
import com.torlanix.web.WebActivity
import com.torlanix.web.WebFragment
import preview.ShoppingCartPreviewViewModel
import shippinginfo.StoreListHolder

/**
 * The cart: its preview groups, its lines (picture with sold-out mask, gifts, nearby and store stock), the
 * reach-quantity promotion, the free gift, the pickup store, delivery, payment and checkout.
 */
class ShoppingCartCheckSalePageFragment : Fragment() {
    /**
     * Created in onViewCreated from this fragment's own store, so it outlives a recreated view of
     * the same fragment.
     */
    private lateinit var viewModel: ShoppingCartCheckSalePageViewModel
    private lateinit var previewViewModel: ShoppingCartPreviewViewModel
    /**
     * Kept across views; show replaces its list and redraws it on every cart.
     */
    private val reachQtyAdapter = ReachQtyAdapter()
    /**
     * Given to the gift and nearby-store pickers as what runs once their choice is made.
     */
    private val cartReload: app.callback.ResultCallback = app.dispatch.CallbackDispatcher(this)

    /**
     * Must not be called before onViewCreated has set the view model.
     */
    fun getViewModel() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.shoppingcart_check_salepage, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(ShoppingCartCheckSalePageViewModel::class.java)
        previewViewModel = ViewModelProvider(this).get(ShoppingCartPreviewViewModel::class.java)
        view.findViewById<RecyclerView>(ViewIds.reach_qty_list).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = reachQtyAdapter
        }
        // Every new cart value redraws the page from scratch.
        viewModel.cart.observe(viewLifecycleOwner) { show(view, it) }
        // Only true writes the busy message into the total; the next successful show puts the
        // total back.
        viewModel.loadFailed.observe(viewLifecycleOwner) { if (it) text(view, ViewIds.total_text, getString(StringRes2.alert_system_busy)) }
        // Text is written only when loading is done and a group exists, one line per group, e.g.
        // "Normal: Tea x2, Cup x1"; an empty list is left to emptyListEvent.
        previewViewModel.stateLiveData().observe(viewLifecycleOwner) { state ->
            if (!state.isLoading && previewViewModel.previewList.value.isNotEmpty()) text(view, ViewIds.cart_preview, previewViewModel.previewList.value.joinToString("\n") { group ->
                group.previewType + ": " + group.productList.joinToString { "${it.title} x${it.qty}" }
            })
        }
        previewViewModel.emptyListEvent.observe(viewLifecycleOwner) { text(view, ViewIds.cart_preview, getString(StringRes2.shoppingcart_empty)) }
        StoreListHolder(requireContext()).bind(view.findViewById(ViewIds.delivery_store_button), StoreListType.Delivery)
        view.findViewById<View>(ViewIds.payment_button).setOnClickListener {
            startActivity(Intent(context, ProductDeliveryPaymentActivity::class.java))
        }
        view.findViewById<View>(ViewIds.checkout_button).setOnClickListener { checkout() }
        view.findViewById<View>(ViewIds.coupon_selector_button).setOnClickListener {
            navigation.FragmentRoute.forClass(com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment::class.java).open(requireContext())
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, the first included, so edits made on screens this page opened show
        // on return.
        viewModel.reloadShoppingCart()
        previewViewModel.load()
    }

    private fun show(view: View, cart: ShoppingCartData) {
        val items = view.findViewById<LinearLayout>(ViewIds.cart_items)
        // Rows are rebuilt rather than recycled, so each cart drops the old views and their
        // listeners.
        items.removeAllViews()
        cart.salePageList.forEach { items.addView(itemView(items, it, cart)) }

        // The section hides on an empty list, while its title and adapter are still updated.
        view.findViewById<View>(ViewIds.reach_qty_section).visibility = if (cart.reachQtySalePageList.isEmpty()) View.GONE else View.VISIBLE
        text(view, ViewIds.reach_qty_title, cart.reachQtyTitle.orEmpty())
        reachQtyAdapter.salePageList = cart.reachQtySalePageList
        reachQtyAdapter.notifyDataSetChanged()

        view.findViewById<TextView>(ViewIds.gift_selector_button).apply {
            visibility = if (cart.giftList.isEmpty()) View.GONE else View.VISIBLE
            // With no chosen gift the button keeps whatever text it already had.
            cart.selectedGift?.let { text = getString(StringRes2.shoppingcart_gift_chosen, it) }
            setOnClickListener {
                // indexOfFirst gives -1 when no gift title matches; newInstance raises it to 0, so
                // the first gift starts ticked. The index chosen goes to chooseGift.
                GiftSelectorFragment.newInstance(cart.giftList.map { it.title.orEmpty() }, cart.giftList.indexOfFirst { it.title == cart.selectedGift })
                    .apply { onGiftChosen = { viewModel.chooseGift(it, cartReload) } }.show(childFragmentManager, "gift")
            }
        }

        val storeRow = view.findViewById<View>(ViewIds.store_info_row)
        // The row shows only while the cart has a pickup store, and is bound from that store.
        storeRow.visibility = if (cart.selectedStore == null) View.GONE else View.VISIBLE
        cart.selectedStore?.let { StoreInfoViewHolder(storeRow).bind(LocationListResponse(it)) }

        // -1 when no option is selected: the text is then empty and the position passed on is 0.
        val selected = cart.deliveryOptionList.indexOfFirst { it.isSelected }
        text(view, ViewIds.delivery_option_text, cart.deliveryOptionList.getOrNull(selected)?.name.orEmpty())
        view.findViewById<View>(ViewIds.delivery_other_options).setOnClickListener {
            startActivity(Intent(context, ShoppingCartDeliveryOtherOptionActivity::class.java)
                .putExtra(ShoppingCartDeliveryOtherOptionFragment.EXTRA_POSITION, maxOf(selected, 0)))
        }
        // The pay type and masked last four digits, e.g. "Card •••• 1234". A null part is dropped,
        // and the text is empty when both are null.
        text(view, ViewIds.payment_text, listOfNotNull(cart.payType, cart.cardLastFour?.let { "•••• $it" }).joinToString(" "))
        text(view, ViewIds.total_text, getString(StringRes2.shoppingcart_total, cart.totalPrice))
    }

    private fun itemView(parent: ViewGroup, line: SalePageList, cart: ShoppingCartData): View {
        val row = layoutInflater.inflate(LayoutIds.shoppingcart_item, parent, false)
        val mask = row.findViewById<MaskImageViewV2>(ViewIds.item_mask)
        // Each new row attaches the mask's overlay view to the mask before its image and layouts
        // are set.
        mask.addView(mask.maskView)
        ImageLoader.with(requireContext()).load(line.picUrl, mask.itemImage)
        mask.soldOutLayout.visibility = if (line.isSoldOut) View.VISIBLE else View.GONE
        mask.customizationLayout.visibility = if (line.isCustomization) View.VISIBLE else View.GONE
        row.findViewById<TextView>(ViewIds.item_title).text = line.title
        // A null quantity shows as 0.
        row.findViewById<TextView>(ViewIds.item_detail).text = getString(StringRes2.shoppingcart_item_detail, line.qty ?: 0, line.price)
        row.findViewById<ShoppingCartSalePageGiftViewV2>(ViewIds.item_gifts).setupGiftView(line.salePageGiftList.orEmpty())
        row.findViewById<View>(ViewIds.item_nearby_stock).setOnClickListener {
            // The popup starts from the cart's pickup store, or from the tracking logger's store
            // id when none is picked; a store chosen there reports to cartReload.
            NearbyRetailStoreStocksPopup.newInstance(line.salePageId, cart.selectedStore?.id ?: TrackingLogger.getInstance(requireContext()).getStoreId())
                .apply { onStoreSelected = { cartReload.onSuccess() } }
                .show(childFragmentManager, "nearby")
        }
        // Store stock is chosen by the line's SKU.
        row.findViewById<View>(ViewIds.item_store_stock).setOnClickListener { StoreStockQuery.choose(requireActivity(), line.skuId) }
        return row
    }

    private fun checkout() {
        // An exception from building the checkout URL or starting the activity is logged and shown
        // as a busy alert.
        try {
            startActivity(Intent(context, WebActivity::class.java).putExtra(WebFragment.ARG_URL, CheckoutPage.url()))
        } catch (e: Exception) {
            ErrorLogger.log(e)
            AlertDialog.Builder(requireContext()).setMessage(StringRes2.alert_system_busy).setPositiveButton(StringRes2.ok, null).show()
        }
    }

    /**
     * Every caller passes an id that must name a TextView in the given view.
     */
    private fun text(view: View, id: Int, value: CharSequence) {
        view.findViewById<TextView>(id).text = value
    }
}
