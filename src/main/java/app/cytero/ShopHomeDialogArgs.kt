package app.cytero

import androidx.fragment.app.Fragment

/** What the shop-home coupon popup offers: the coupon (id, -1 for none), its kind, and the screen it shows on. */
class ShopHomeDialogArgs(val id: Long, val type: Type, val host: Fragment) {
    enum class Type { FirstDownLoadCyteRo, CyteRoDrawOut, FirstDownLoadCoupon, Reminder }
}
