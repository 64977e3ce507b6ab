/*
 * Composable that draws CouponMainScreen across the whole available space. It gathers the
 * activity, its couponListViewModel, a LaunchFilterAdapter over the activity's filterViewModel and
 * a SelectPageReference over the given scope and pagerState into one CouponMainScreenParams. It
 * passes that as the screen's state, so filter launches and tab selection from the screen are
 * routed back through these objects.
 */
package com.torlanix.module.coupon.uiv2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.PagerState
import couponlist.CouponMainScreenParams
import kotlinx.coroutines.CoroutineScope
import ui.CouponMainScreen

internal class CouponListContent(
    private val activity: CouponMainActivityV2,
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) {
    @Composable
    operator fun invoke() {
        CouponMainScreen(
            modifier = Modifier.fillMaxSize(),
            state = with(activity) {
                CouponMainScreenParams(
                    this,
                    couponListViewModel,
                    LaunchFilterAdapter(filterViewModel),
                    SelectPageReference(scope, pagerState),
                )
            }
        )
    }
}
