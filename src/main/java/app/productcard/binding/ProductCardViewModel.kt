/*
 * Holds one product card's state and drives its calls to ProductCardComponentRepo. load must come
 * first: it stores the sale page that addToShoppingCart, addWithQtyControl and changeQty need, and
 * while it is missing they return at once. Results reach the view through LiveData fields set with
 * value, so every method must run on the main thread. The cart quantity lives in qty and is
 * mirrored into qtyControlAnchor's items, which load reads for its starting count.
 */
package app.productcard.binding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiCode
import app.log.ErrorLogger
import category.productui.ProductCardVisibilityTracker as QtyControlAnchor
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import config.SoldOutLabelType

/** One product card's state: it loads the sale page, adds it to the cart and keeps its quantity control. */
class ProductCardViewModel(val repo: ProductCardComponentRepo = ProductCardComponentRepo()) : ViewModel() {
    /** Where the quantity control shows: the list position and visible area of the card that has it open. */
    class QtyControlState(val isShowing: Boolean, val salePageId: Int, val skuId: Int, val quantity: Int, val maxQuantity: Int)

    /**
     * These fields are untyped: cartEvent gets CartEvent, rectState ProductCardRectState,
     * skuDialog CouponDialogPresenter, loading ReminderState, stockState a (not started, sold out,
     * label) Triple and qtyControlState QtyControlState, so observers must cast.
     */
    val cartEvent = MutableLiveData<Any?>()
    val addToCartVisible = MutableLiveData<Any?>()
    val stockState = MutableLiveData<Any?>()
    val cartQty = MutableLiveData<Any?>()
    val rectState = MutableLiveData<Any?>()
    val skuDialog = MutableLiveData<Any?>()
    val cartTracking = MutableLiveData<Any?>()
    val loading = MutableLiveData<Any?>()
    val favoriteCount = MutableLiveData<Any?>()
    val brandName = MutableLiveData<Any?>()
    val skuInfo = MutableLiveData<Any?>()
    val qtyControlState = MutableLiveData<Any?>()
    val title = MutableLiveData<Any?>()

    /**
     * Set only by load; toggleFavorite and hideQtyControl use it, so before load they act on id 0.
     */
    var salePageId = 0
        private set
    /** (not started, sold out) of the loaded sale page; null before it is loaded. */
    var salePageState: Pair<Boolean, Boolean>? = null
    /**
     * Read by load for the starting quantity and rewritten by changeQty after each answer that is
     * kept.
     */
    var qtyControlAnchor: QtyControlAnchor? = null
    /**
     * Null until load succeeds; the cart methods return early while it is null.
     */
    private var wrapper: SalePageWrapper? = null
    /**
     * The card's quantity in the cart as far as this view model knows.
     */
    private var qty = 0
    /** Quantity changes asked for so far: an answer to an older one than the last is not shown. */
    private var qtyRequests = 0

    suspend fun load(salePageId: Int) {
        this.salePageId = salePageId
        // Clears the previous page first, so a failed load leaves no stale page for the cart
        // methods to use.
        salePageState = null
        wrapper = null
        try {
            val page = repo.getProductInfo(salePageId.toString())
            if (page == SalePageWrapper.EMPTY) {
                rectState.value = ProductCardRectState.Failure(ApiCode.API0003.name)
                return
            }
            wrapper = page
            // Takes the quantity of the anchor's first item for this page, or 0 with no anchor or
            // no match; only a positive count is posted.
            qty = qtyControlAnchor?.items?.firstOrNull(category.productui.ItemIdPredicate(salePageId)::test)?.qty ?: 0
            if (qty > 0) cartQty.value = qty
            val realTime = page.salePageRealTimeData
            salePageState = realTime.isNotStarted to realTime.isSoldOut
            title.value = page.title
            brandName.value = page.salePageInfo.BrandName.orEmpty()
            // Shows e.g. "3 SKU" for three property sets; one set or none gives an empty label.
            skuInfo.value = page.skuPropertySetList.takeIf { it.size > 1 }?.let { "${it.size} SKU" }.orEmpty()
            favoriteCount.value = realTime.favoriteCount
            stockState.value = Triple(realTime.isNotStarted, realTime.isSoldOut, SoldOutLabelType.SoldOut)
            addToCartVisible.value = !realTime.isSoldOut
        } catch (e: Exception) {
            ErrorLogger.log(e)
            // A failure in the fetch or in reading the page is logged and shown as a server error
            // with the exception's message.
            rectState.value = ProductCardRectState.ServerError(e.message.orEmpty())
        }
    }

    /** Adds one of the product: at once when it has one SKU, else through the SKU dialog. */
    suspend fun addToShoppingCart(isQty1: Boolean, skuId: Int?) {
        val page = wrapper ?: return
        val state = salePageState
        // Checked in this order, so a page both not started and sold out reports NotStarted, and
        // one with no SKU sets reports NotAvailable.
        when {
            state?.first == true -> return post(CartEvent.NotStarted)
            state?.second == true -> return post(CartEvent.SoldOut)
            page.skuPropertySetList.isEmpty() -> return post(CartEvent.NotAvailable)
        }
        // Several SKUs and no chosen one open the SKU dialog instead; no loading dialog is shown
        // for this path.
        if (skuId == null && page.skuPropertySetList.size > 1) {
            skuDialog.value = CouponDialogPresenter(page, repo.getRegularOrderInfo(page.salePageId.toString()))
            return
        }
        loading.value = ReminderState.Show
        try {
            // Without a given id, the first SKU set is the one added.
            val sku = skuId ?: page.skuPropertySetList[0].SaleProductSKUId
            when (val result = repo.addToCart(page.salePageId, sku)) {
                is AddToCartResult.Success -> {
                    // Counts one more only on Success, e.g. 2 in the cart becomes 3.
                    qty++
                    cartQty.value = qty
                    cartTracking.value = CartTrackingData(page)
                    post(CartEvent.Success)
                }
                is AddToCartResult.Error -> post(CartEvent.Failure(result.errorMsg.orEmpty()))
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
            rectState.value = ProductCardRectState.ServerError(e.message.orEmpty())
        } finally {
            // Runs on success, error and exception alike, so the dialog shown above is dismissed
            // on every outcome.
            loading.value = ReminderState.Dismiss
        }
    }

    /** The quantity control's first tap: one more in the cart, and the control opens on the new quantity. */
    suspend fun addWithQtyControl() {
        val page = wrapper ?: return
        // Anything but exactly one SKU set goes through addToShoppingCart with no SKU, so its
        // state checks apply and several sets open the dialog.
        if (page.skuPropertySetList.size != 1) return addToShoppingCart(true, null)
        // With one SKU the quantity goes straight up by one, e.g. 2 to 3.
        changeQty(qty + 1)
    }

    suspend fun changeQty(newQty: Int) {
        val page = wrapper ?: return
        val sku = page.skuPropertySetList.firstOrNull() ?: return
        // Numbers this request; an answer that is no longer the latest is dropped, e.g. taps to 3
        // then 4: the answer for 3 arrives after request 2 began and changes nothing.
        val request = ++qtyRequests
        try {
            val result = repo.modifyCartItemQty(page.salePageId, sku.SaleProductSKUId, newQty)
            if (request != qtyRequests) return
            // Success takes the asked quantity, Updated takes the cart's own count and shows its
            // message, Failure keeps qty and shows the message.
            when (result) {
                is CmsBannerClickListener.Success -> qty = newQty
                is CmsBannerClickListener.Updated -> {
                    qty = result.qty
                    rectState.value = ProductCardRectState.Failure(result.msg)
                }
                is CmsBannerClickListener.Failure -> rectState.value = ProductCardRectState.Failure(result.msg)
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
            rectState.value = ProductCardRectState.ServerError(e.message.orEmpty())
            // The error is shown even for a stale request, but only the latest one goes on to
            // repost the unchanged quantity.
            if (request != qtyRequests) return
        }
        cartQty.value = qty
        // Replaces this page's entries in the anchor with one holding the new count, so a later
        // load of the page starts from it.
        qtyControlAnchor?.let { anchor ->
            anchor.items = anchor.items.filterNot(category.productui.ItemIdPredicate(page.salePageId)::test) + product.ProductQtyItem(page.salePageId, qty)
        }
        // A SellingQty of 0 or less still gives a maximum of 1.
        val max = maxOf(sku.SellingQty, 1)
        // The control stays open only while the count is above 0.
        qtyControlState.value = QtyControlState(qty > 0, page.salePageId, sku.SaleProductSKUId, qty, max)
    }

    suspend fun toggleFavorite(context: android.content.Context, favorite: Boolean) {
        try {
            repo.setFavorite(context, salePageId, favorite)
            // Moves the shown count by one only after the call returns, counting from 0 when
            // nothing was shown yet.
            favoriteCount.value = ((favoriteCount.value as Int?) ?: 0) + if (favorite) 1 else -1
        } catch (e: Exception) {
            ErrorLogger.log(e)
            rectState.value = ProductCardRectState.ServerError(e.message.orEmpty())
        }
    }

    fun hideQtyControl() {
        // Closes the control but keeps qty; SKU and maximum go out as 0.
        qtyControlState.value = QtyControlState(false, salePageId, 0, qty, 0)
    }

    private fun post(event: CartEvent) {
        cartEvent.value = event
    }
}
