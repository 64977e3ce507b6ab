/*
 * Extends BasePanel with a Context attach step, a CouponFilter selector and two display strings.
 */
package app.coupon

import app.panel.BasePanel
import android.content.Context

interface CouponPanel : BasePanel {
    fun attachTo(context: Context)
    val selector: CouponFilter
    val label: String
    val subtitle: String
}
