package couponlist

import com.torlanix.module.coupon.uiv2.CouponMainActivityV2
import compose.CouponMainTabEnum
import coupon.list2.CouponListViewModel
import filter.CouponFilterLauncher

/** What the coupon main screen shows and calls: its page, the list, the filter and the tab selector. */
class CouponMainScreenParams(
    val activity: CouponMainActivityV2,
    val listViewModel: CouponListViewModel,
    val filterLauncher: CouponFilterLauncher,
    val selectPage: (CouponMainTabEnum) -> Unit,
)
