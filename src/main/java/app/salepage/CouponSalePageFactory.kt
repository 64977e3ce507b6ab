/*
 * Holds a single key, which is either a sale page id turned into text or a sale page code. show
 * wraps it in a notify message targeting SalePage and runs whatever action the registered
 * deep-link router finds for it.
 */
package app.salepage

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.torlanix.data.model.NotifyMessage
import coupon.CouponDialogFactory
import deeplink.DeepLinkRegistry
import router.DeepLinkRouter

/** Opens a sale page, by id or (for a hidden one) by code, through the app's deep-link router. */
class CouponSalePageFactory private constructor(private val key: String) {

    fun show(context: Context, extras: Bundle?) {
        // If the registered handler is not a DeepLinkRouter, show does nothing.
        val router = DeepLinkRegistry.handler as? DeepLinkRouter ?: return
        val message = NotifyMessage().apply {
            TargetType = "SalePage"
            CustomField1 = key
        }
        // No matching action means nothing opens. The context must be a FragmentActivity, or the
        // cast throws.
        router.findAction(message)?.execute(context as FragmentActivity)
    }

    companion object {
        /**
         * The id becomes the key as text, so 123 gives "123", the same form a code takes in
         * byCode.
         */
        @JvmStatic
        fun byId(factory: CouponDialogFactory, salePageId: Int): CouponSalePageFactory = CouponSalePageFactory(salePageId.toString())

        @JvmStatic
        fun byCode(factory: CouponDialogFactory, salePageCode: String): CouponSalePageFactory = CouponSalePageFactory(salePageCode)
    }
}
