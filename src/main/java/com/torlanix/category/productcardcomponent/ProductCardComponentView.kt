/*
 * A product card that owns its own ProductCardViewModel. bind loads a sale page into the model,
 * and the card renders by observing the model's LiveData through ProductCardObserver, with each
 * source identified by an integer kind. Those observers and the click handlers call back into the
 * card's show and hide methods, which toggle the sold-out and not-started labels, the cart button
 * and the quantity control. Observers are attached on the first bind only, to the owner given
 * then.
 */
package com.torlanix.category.productcardcomponent

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.cms.AppConfig
import app.image.ImageLoader
import app.main.ColorRes
import app.main.LayoutIds
import app.main.StringRes
import app.main.ViewIds
import app.productcard.binding.AddToCartClickHandler
import app.productcard.binding.ProductCardObserver
import app.productcard.binding.ProductCardRectHandler
import app.productcard.binding.ProductCardViewModel
import app.ui.observers.DispatchingObserver
import app.utils.dpToPx
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.category.ui.ProductCartQtyControlView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import config.SoldOutLabelType
import kotlinx.coroutines.launch

/** The product card of the category lists: image, prices, favourite, cart button with its quantity control. */
class ProductCardComponentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val vm = ProductCardViewModel()
    /**
     * With attachToRoot true, inflate returns this card itself, so every lookup below searches the
     * whole card.
     */
    private val content: View = LayoutInflater.from(context).inflate(LayoutIds.product_card_component, this, true)
    val imageView: ImageView = content.findViewById(ViewIds.product_card_product_img)
    val titleView: TextView = content.findViewById(ViewIds.product_card_title)
    val priceView: TextView = content.findViewById(ViewIds.product_card_price)
    /**
     * brandName, skuInfo and the quantity control may be absent from the layout, and every use of
     * them goes through ?.
     */
    val brandName: TextView? = content.findViewById(ViewIds.product_card_brand_name)
    val skuInfo: TextView? = content.findViewById(ViewIds.product_card_sku_info)
    val addToFavButton: FavoriteButton = content.findViewById(ViewIds.product_card_fav_button)
    val addToShoppingCartButton: View = content.findViewById(ViewIds.product_card_add_to_shopping_cart)
    private val soldOutLabel: TextView = content.findViewById(ViewIds.product_card_sold_out_label)
    private val notStartedLabel: TextView = content.findViewById(ViewIds.product_card_not_started_label)
    val productCartQtyControlView: ProductCartQtyControlView? = content.findViewById(ViewIds.product_card_qty_control)
    val qtyControlView: ProductCartQtyControlView? get() = productCartQtyControlView
    val loadingDialog: Dialog by lazy { Dialog(context).apply { setContentView(ProgressBar(context)) } }
    var listName: String = ""
    var salePageSource: String? = null
    /** The card's position in its list, for the list's quantity control tracking. */
    var qtyControlViewRecyclerViewPosition = -1
    /**
     * Read once at construction so that resetPriceColor can undo any colour set on the price
     * later.
     */
    private val defaultPriceColor = priceView.currentTextColor

    init {
        val onAdd = AddToCartClickHandler(this)
        addToShoppingCartButton.setOnClickListener { onAdd(it) }
        addToFavButton.onToggle = { favorite -> vm.viewModelScope.launch { vm.toggleFavorite(context, favorite) } }
        // When the context is not a FragmentActivity, the open call does nothing.
        setOnClickListener { com.torlanix.category.SalePageOpener.open(context as? androidx.fragment.app.FragmentActivity, vm.salePageId) }
    }

    /**
     * True only when the app config enables the control and the layout contains it.
     */
    fun isQtyControlEnabled(): Boolean = AppConfig.isQtyControlEnabled && productCartQtyControlView != null

    /** Observes the card's state on [owner] and loads [salePageId]. */
    fun bind(owner: LifecycleOwner, salePageId: Int, imageUrl: String?) {
        // The flag keeps a recycled card from adding another set of observers on each bind.
        if (!observing) observe(owner)
        // A reused card shows nothing of its last page until the new one is loaded.
        soldOutLabel.visibility = View.GONE
        brandName?.text = ""
        skuInfo?.text = ""
        // The heart state comes from locally stored sale page ids, before the model has loaded.
        addToFavButton.setFavorite(salePageId in app.trace.TraceLocalStore(context).salePageIds())
        // A null or empty URL clears the image, so a recycled card does not keep showing its old
        // picture.
        if (!imageUrl.isNullOrEmpty()) ImageLoader.with(context).load(imageUrl, imageView) else imageView.setImageDrawable(null)
        vm.viewModelScope.launch { vm.load(salePageId) }
    }

    private var observing = false

    private fun observe(owner: LifecycleOwner) {
        observing = true
        // Each source's index in this list is its kind for ProductCardObserver, from cartEvent at
        // 0 up to skuInfo at 10, so reordering the list changes how each update is handled.
        val sources = listOf(vm.cartEvent, vm.addToCartVisible, vm.stockState, vm.cartQty, vm.rectState, vm.skuDialog,
            vm.cartTracking, vm.loading, vm.favoriteCount, vm.brandName, vm.skuInfo)
        sources.forEachIndexed { kind, data -> data.observe(owner, ProductCardObserver(this, kind)) }
        vm.qtyControlState.observe(owner, ProductCardObserver(this, QTY_CONTROL_KIND))
        vm.title.observe(owner, DispatchingObserver(owner, this))
        // cartQty is observed twice: once as kind 3 above, and once here to mirror the count in
        // the quantity control. The value must be an Int or the cast throws.
        vm.cartQty.observe(owner) { qtyControlView?.setCurrentQty(it as Int) }
    }

    fun dpToPx(dp: Float): Int = context.dpToPx(dp)

    fun showAddToShoppingCartButton() {
        addToShoppingCartButton.visibility = View.VISIBLE
    }

    fun resetAddToShoppingCartButton() {
        addToShoppingCartButton.isEnabled = true
        addToShoppingCartButton.alpha = 1f
    }

    fun resetPriceColor() = priceView.setTextColor(defaultPriceColor)

    fun showNotStartedLabel() {
        notStartedLabel.visibility = View.VISIBLE
    }

    fun hideNotStartedLabel() {
        notStartedLabel.visibility = View.GONE
    }

    fun showSoldOutLabel(type: SoldOutLabelType) {
        soldOutLabel.visibility = View.VISIBLE
        soldOutLabel.setText(StringRes.btn_label_soldout)
        addToShoppingCartButton.isEnabled = false
        // The button stays dimmed and disabled until resetAddToShoppingCartButton restores alpha 1
        // and enables it.
        addToShoppingCartButton.alpha = 0.4f
        soldOutLabel.setBackgroundColor(resources.getColor(ColorRes.cms_color_black_40))
    }

    fun showQtyControlView(salePageId: Int, skuId: Int, quantity: Int, maxQuantity: Int) {
        val control = productCartQtyControlView ?: return
        control.expand(quantity, maxQuantity)
        // INVISIBLE rather than GONE keeps the button's space, so the card layout does not shift
        // while the control is open.
        addToShoppingCartButton.visibility = View.INVISIBLE
        val rect = android.graphics.Rect()
        // The control's on-screen rectangle is taken after expand and handed to the rect handler.
        control.getGlobalVisibleRect(rect)
        ProductCardRectHandler(this)(rect)
    }

    fun hideQtyControlView() {
        // collapse only starts the delayed hide, while the cart button comes back at once.
        productCartQtyControlView?.collapse()
        addToShoppingCartButton.visibility = View.VISIBLE
    }

    /** A CMS card frames its image by the edge's ratio. */
    fun bindProductCard(edge: CmsProductCardEdge, tags: List<*>) {
        // The height is the width divided by the ratio: 300 px wide at ratio 1.5 gives 200. A
        // result of 0 or less, as before the image is measured, keeps the old height.
        imageView.layoutParams.height = (imageView.width / edge.imageRatio).toInt().takeIf { it > 0 } ?: imageView.layoutParams.height
        skuInfo?.text = tags.joinToString(" ")
    }

    companion object {
        /**
         * The kind used by the quantity control observer, outside the 0 to 10 taken by the list
         * sources.
         */
        const val QTY_CONTROL_KIND = 12
    }
}
