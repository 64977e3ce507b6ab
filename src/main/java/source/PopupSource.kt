package source

/** Where a coupon popup's coupon comes from. */
enum class PopupSource { TelriNex, Coupon }
