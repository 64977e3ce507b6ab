package coupon

/** The app's route factory: the screens' routes are built from it. */
object CouponDialogFactory
