package compose

/** The coupon main screen's tabs and their pager pages. */
enum class CouponMainTabEnum(val page: Int) {
    All(0),
    Mine(1),
}
