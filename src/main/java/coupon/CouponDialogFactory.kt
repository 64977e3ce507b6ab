package coupon

import com.torlanix.nineyirouter.NyRouter

/** The app's route factory: the screens' routes are built from it. */
object CouponDialogFactory {
    @JvmField
    val route = NyRouter()
}
