package coupon.store

import com.torlanix.data.model.php.PhpCouponItem

/** A row of the store coupon list: its type (0 ticket, 1 section, 2 more button) and coupon. */
class CouponListItem(val type: Int, val item: PhpCouponItem)
