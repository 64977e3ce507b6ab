package app.cart

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.apiresponse.ReturnCode
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

/** The shopping cart calls. */
object CartApi {
    /** Adds qty of a sale page's SKU (with a regular order's number of deliveries) to the member's cart; the reply (code API5101 on success) comes on the main thread. */
    @JvmStatic
    fun addItem(
        shopId: Int, salePageId: Int, skuId: Int, qty: Int, source: String, isWholesale: Int, isQty1: Boolean, deliverCount: Int?,
    ): Flowable<ReturnCode> = TorlaNixApiClientV2.getCartService().addItem(shopId, salePageId, skuId, qty, source, isWholesale, isQty1, deliverCount)
        .observeOn(AndroidSchedulers.mainThread())
}
