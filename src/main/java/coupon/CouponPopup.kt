package coupon

/** The coupon popup of the main screen. */
class CouponPopup {
    /** The coupon offered: its id and title. */
    class Info(val couponId: Long = 0, val title: String = "")
}
