/*
 * Draws the coupon screen from the activity and list view model held in CouponMainScreenParams.
 * Taps are handed back to them: a filter submit and a coupon take both end in fetchCouponList, and
 * a tab tap goes through selectPage while the tab row follows the pager's current page. Every
 * pager page filters the same coupon list, and CouponRow turns a coupon's stub buttons into Use or
 * Take actions.
 */
package ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.coupon.model.ButtonStyle
import app.coupon.model.CouponActionType
import com.google.accompanist.pager.HorizontalPager
import com.torlanix.R
import com.torlanix.module.coupon.uiv2.CreateBottomNavigationView
import com.torlanix.module.coupon.uiv2.NavToSideBarReference
import compose.CouponMainTabEnum
import couponlist.CouponMainScreenParams
import filter.CouponFilterSubmitListener
import filter.FilterLaunchState
import model.CouponListItem
import router.Router

/**
 * The coupon main screen: tabs with the filter and side bar buttons, the coupon pager, the bottom bar. Laid out in a
 * Column: the served constraintlayout-compose needs a newer Compose runtime than the app's.
 */
@Composable
fun CouponMainScreen(modifier: Modifier, state: CouponMainScreenParams) {
    val activity = state.activity
    val viewModel = state.listViewModel
    // Until the activity has a pager state nothing is drawn at all, not even the tabs or the
    // bottom bar.
    val pagerState = activity.currentPagerState ?: return
    Column(modifier) {
        Column {
            Row {
                // NavToSideBarReference is built with the activity and then invoked on each tap.
                TextButton(onClick = { NavToSideBarReference(activity)() }) { Text(activity.getString(R.string.coupon_side_bar)) }
                // The filter button exists only while filterEnabled is true; its submit listener
                // reloads the coupon list with the view model's fetch params.
                if (viewModel.filterEnabled.value) {
                    TextButton(onClick = {
                        state.filterLauncher.launchFilter(viewModel.filterSetting, viewModel.fetchParams,
                            CouponFilterSubmitListener { viewModel.fetchCouponList() })
                    }) { Text(activity.getString(R.string.coupon_filter)) }
                }
            }
            // Only while the filter view model is in the Launch state is each filter item shown as
            // a button, and every one of them submits the list's current fetch params.
            if (activity.filterViewModel.launchState.value == FilterLaunchState.Launch) {
                viewModel.filterItems.value.forEach { item ->
                    TextButton(onClick = { activity.filterViewModel.submit(viewModel.fetchParams) }) { Text(item.name) }
                }
            }
            // The selected tab is read from the pager, so a swipe moves the tab highlight too; a
            // tap asks selectPage to move the pager. The All tab gets the "all" label and every
            // other tab the "my coupons" one.
            TabRow(selectedTabIndex = pagerState.currentPage) {
                CouponMainTabEnum.values().forEach { tab ->
                    Tab(selected = pagerState.currentPage == tab.page, onClick = { state.selectPage(tab) },
                        text = { Text(activity.getString(if (tab == CouponMainTabEnum.All) R.string.store_coupon_all else R.string.coupon_my_coupons)) })
                }
            }
        }
        // There is one page per CouponMainTabEnum value, and weight(1f) gives the pager the height
        // left between the header and the bottom bar.
        HorizontalPager(count = CouponMainTabEnum.values().size, state = pagerState,
            modifier = Modifier.weight(1f)) { page ->
            val items = viewModel.couponItems.value.filter {
                // The All page keeps every coupon, and any other page keeps a coupon only if one
                // of its buttons has the Use action. A coupon whose only button is Take therefore
                // shows on All and nowhere else.
                page == CouponMainTabEnum.All.page || it.stubInfo.buttons.any { b -> b.action == CouponActionType.Use }
            }
            // Each page scrolls on its own, with a scroll state remembered for that page.
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                // after a take the list loads again, so the row and "My coupons" show the coupon as the member's
                items.forEach {
                    // Use opens the coupon's detail with both its coupon id and my-coupon id; the
                    // trailing lambda is onTake. invokeOnCompletion fires however the collect job
                    // ends, whether it succeeds, fails or is cancelled, so the list is fetched
                    // again either way.
                    CouponRow(it, onUse = { Router.couponDetail(it.stubInfo.couponId, it.stubInfo.myCouponId, "arg_from_other").open(activity, null) }) {
                        viewModel.collectCoupon(it.stubInfo.couponId).invokeOnCompletion { viewModel.fetchCouponList() }
                    }
                }
            }
        }
        // The bottom bar is a classic Android view made by the CreateBottomNavigationView factory.
        AndroidView(factory = CreateBottomNavigationView, modifier = Modifier.fillMaxWidth())
    }
}

@Composable
private fun CouponRow(item: CouponListItem, onUse: () -> Unit, onTake: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(12.dp)) {
        Column(Modifier.weight(1f)) {
            Text(item.info.name)
            // Empty parts are dropped before joining, so discount "10% off" with rule "" shows
            // just "10% off", not "10% off · ".
            Text(listOf(item.info.discount, item.info.rule).filter { it.isNotEmpty() }.joinToString(" · "))
        }
        // A button with the Use action calls onUse and any other calls onTake. It is enabled only
        // if its style isn't Disable and its action is Take or Use.
        item.stubInfo.buttons.forEach { button ->
            Button(onClick = if (button.action == CouponActionType.Use) onUse else onTake,
                enabled = button.style != ButtonStyle.Disable && button.action in listOf(CouponActionType.Take, CouponActionType.Use)) {
                Text(button.text)
            }
        }
    }
}
