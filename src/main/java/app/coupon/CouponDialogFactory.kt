/*
 * Builds coupon page handles and opens them through the registered DeepLinkRouter. A CouponDialog
 * carries a page type, coupon id and source. show wraps these in a NotifyMessage, asks the router
 * for a matching action and runs it on the activity. OfflineCouponDialog shows the coupon's name
 * and code in an AlertDialog.
 */
package app.coupon

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.torlanix.data.model.NotifyMessage
import deeplink.DeepLinkRegistry
import router.DeepLinkRouter

/** Opens the coupon pages (an e-coupon to download, a shop coupon) through the app's deep-link router. */
object CouponDialogFactory {
    /** A coupon page: shows itself on an activity. */
    class CouponDialog(private val pageType: String, private val id: Long, private val from: String?) {
        fun show(activity: FragmentActivity?, extras: Bundle?) {
            // If no DeepLinkRouter is registered, nothing opens.
            val router = DeepLinkRegistry.handler as? DeepLinkRouter ?: return
            // The router is queried before the activity check, so a null activity still looks up
            // an action but runs none. If no action matches, nothing happens either.
            router.findAction(NotifyMessage().apply {
                TargetType = pageType
                // The coupon id travels as its decimal string.
                CustomField1 = id.toString()
                TargetTypeCode = from
            })?.execute(activity ?: return)
        }

        /**
         * A context that is not a FragmentActivity passes null, so nothing opens.
         */
        fun navigate(context: android.content.Context, extras: Bundle?) = show(context as? FragmentActivity, extras)
    }

    /** The in-store code of a coupon ([json] is the coupon), shown in a dialog. */
    class OfflineCouponDialog(val json: String, val code: String) {
        fun navigate(context: android.content.Context, extras: Bundle?) {
            // A missing or JSON-null name leaves the dialog untitled. Text that is not JSON makes
            // Gson throw.
            val name = com.google.gson.JsonParser.parseString(json).asJsonObject.get("name")?.takeUnless { it.isJsonNull }?.asString
            androidx.appcompat.app.AlertDialog.Builder(context).setTitle(name).setMessage(code)
                .setPositiveButton(android.R.string.ok, null).show()
        }
    }

    /**
     * Builds the same "CyteRo" page as createCoupon.
     */
    @JvmStatic
    fun createCyteRoDialog(couponId: Long, shelfId: Long, from: String): CouponDialog = CouponDialog("CyteRo", couponId, from)

    @JvmStatic
    fun createCouponDialog(couponId: Long, fromOther: Boolean): CouponDialog = CouponDialog("Coupon", couponId, null)

    @JvmStatic
    fun createCoupon(couponId: Long, shelfId: Long, from: String): CouponDialog = CouponDialog("CyteRo", couponId, from)

    @JvmStatic
    fun createGiftCoupon(couponId: Long, shelfId: Long, from: String): CouponDialog = CouponDialog("GiftCyteRo", couponId, from)

    @JvmStatic
    fun createOfflineCoupon(json: String, code: String) = OfflineCouponDialog(json, code)
}
