package app.cytero

import com.torlanix.data.model.cytero.CyteRoDetail

/** Rules on e-coupons (CyteRo). */
object CyteRoHelper {
    /** An entry coupon is the one a member gets on joining. */
    @JvmStatic
    fun isEntryCoupon(typeDef: String?): Boolean = typeDef == "Entry"

    /** New for this member: it started after the member joined and has not ended yet. */
    @JvmStatic
    fun isNewCoupon(userJoinDate: Long, coupon: CyteRoDetail): Boolean {
        val start = coupon.StartDateTime?.timeLong ?: 0L
        val end = coupon.EndDateTime?.timeLong ?: 0L
        return start >= userJoinDate && (end == 0L || System.currentTimeMillis() < end)
    }
}
