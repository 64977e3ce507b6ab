package app.productcard.binding

import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper

/** What came of adding a product to the cart from its card. */
sealed class CartEvent {
    object NotStarted : CartEvent()
    object SoldOut : CartEvent()
    object NotAvailable : CartEvent()
    object ShareToBuy : CartEvent()
    object Success : CartEvent()
    class Failure(val message: String) : CartEvent()
}

/** The backend's answer to an add to the cart. */
sealed class AddToCartResult {
    object Success : AddToCartResult()
    class Error(val errorMsg: String?) : AddToCartResult()
}

/** The cart's answer to a quantity change from the card's quantity control. */
sealed class CmsBannerClickListener {
    object Success : CmsBannerClickListener()
    class Updated(val salePageId: Int, val qty: Int, val msg: String) : CmsBannerClickListener()
    class Failure(val msg: String) : CmsBannerClickListener()
}

/** A card's backend call that went wrong. */
sealed class ProductCardRectState {
    object Idle : ProductCardRectState()
    class ServerError(val message: String) : ProductCardRectState()
    class Failure(val message: String) : ProductCardRectState()
}

/** A sale page with SKUs to choose: the card opens the SKU dialog for it. */
data class CouponDialogPresenter(val salePageWrapper: SalePageWrapper, val regularOrder: SalePageRegularOrder?)

/** A single-SKU add to the cart, for analytics. */
class CartTrackingData(val salePage: SalePageWrapper)

/** The card's loading dialog. */
enum class ReminderState { Show, Dismiss }
