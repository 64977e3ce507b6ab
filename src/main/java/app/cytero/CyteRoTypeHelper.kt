package app.cytero

import com.torlanix.data.model.cytero.CyteRoDetail

/** E-coupon kinds: the first-download (entry) coupon and the draw-out coupon. */
object CyteRoTypeHelper {
    @JvmStatic
    fun isFirstDownloadType(typeDef: String?): Boolean = CyteRoHelper.isEntryCoupon(typeDef)

    @JvmStatic
    fun isDrawOutType(typeDef: String?): Boolean = typeDef == "DrawOut"

    /** Offered only to members who joined before it started, while it runs. */
    @JvmStatic
    fun isFirstDownloadAvailable(registerDate: Long, detail: CyteRoDetail): Boolean =
        CyteRoHelper.isNewCoupon(registerDate, detail)
}
