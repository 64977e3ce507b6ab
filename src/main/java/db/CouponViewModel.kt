/*
 * Lets code in package db refer to the v2 coupon list view model as CouponViewModel.
 */
package db

typealias CouponViewModel = coupon.list2.CouponListViewModel
