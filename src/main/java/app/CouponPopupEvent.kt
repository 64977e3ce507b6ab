/*
 * Event that holds a coupon popup's info, its index and an optional source.
 */
package app

import coupon.CouponPopup
import source.PopupSource

class CouponPopupEvent(val info: CouponPopup.Info, val index: Int, val source: PopupSource?)
