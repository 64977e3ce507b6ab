package coupon

/** Opens the coupon dialogs and routes of the sale pages and shop pages. */
object CouponDialogFactory
