/*
 * Persists one pending coupon id in a private SharedPreferences file, read and written as a
 * delegated property defaulting to 0.
 */
package coupon.list2

import android.content.Context
import preference.PreferenceDelegate

class CouponTaskStore(private val context: Context) {

    private val preferencesLazy = lazy {
        context.getSharedPreferences("com.torlanix.module.coupon.uiv2.CouponTask", Context.MODE_PRIVATE)
    }

    /**
     * Reading preferencesLazy.value here opens the file when the store is constructed.
     */
    private val pendingCollectCouponPref =
        PreferenceDelegate(
            preferencesLazy.value,
            "com.torlanix.module.coupon.uiv2.CouponTask.PendingCouponId",
            0L
        )
    var pendingCollectCoupon by pendingCollectCouponPref
}
