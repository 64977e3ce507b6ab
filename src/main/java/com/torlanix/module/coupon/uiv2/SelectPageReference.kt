/*
 * Callback that, when given a CouponMainTabEnum, scrolls the pager to that tab's page with an
 * animation.
 */
package com.torlanix.module.coupon.uiv2

import com.google.accompanist.pager.PagerState
import compose.CouponMainTabEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SelectPageReference(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) : Function1<CouponMainTabEnum, Unit> {
    override fun invoke(tab: CouponMainTabEnum) {
        // The scroll runs in a coroutine, so invoke returns at once, and cancelling scope stops
        // the scroll before it finishes.
        scope.launch {
            pagerState.animateScrollToPage(tab.page)
        }
    }
}
