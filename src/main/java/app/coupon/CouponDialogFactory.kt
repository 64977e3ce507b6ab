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
            val router = DeepLinkRegistry.handler as? DeepLinkRouter ?: return
            router.findAction(NotifyMessage().apply {
                TargetType = pageType
                CustomField1 = id.toString()
                TargetTypeCode = from
            })?.execute(activity ?: return)
        }
    }

    @JvmStatic
    fun createCyteRoDialog(couponId: Long, shelfId: Long, from: String): CouponDialog = CouponDialog("CyteRo", couponId, from)

    @JvmStatic
    fun createCouponDialog(couponId: Long, fromOther: Boolean): CouponDialog = CouponDialog("Coupon", couponId, null)
}
