/*
 * Lets code in package coupon refer to the v2 coupon list repository as CouponViewRepository.
 */
package coupon

typealias CouponViewRepository = coupon.list2.CouponRepository
