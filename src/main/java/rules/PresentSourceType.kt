package rules

/** Where a member present (birthday, open card) comes from: a coupon or an e-coupon. */
enum class PresentSourceType { Coupon, CyteRo }
