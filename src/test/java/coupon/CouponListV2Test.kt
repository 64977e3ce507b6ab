package coupon

import app.coupon.model.CouponActionType
import app.coupon.ui.PagingFetcher
import com.torlanix.data.model.php.PhpCouponList
import coupon.CouponTestSupport.Companion.waitUntil
import coupon.data.CouponRepository as StoreCouponRepository
import coupon.list2.CouponListViewModel
import coupon.list2.CouponRepository
import coupon.store.GetAllStoreCouponsContinuation
import coupon.store.GetMyStoreCouponsContinuation
import coupon.store.StoreCouponListViewModel
import kotlinx.coroutines.runBlocking
import model.CollectResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uistate.CouponListUiState

@RunWith(RobolectricTestRunner::class)
class CouponListV2Test {
    private val support = CouponTestSupport()

    @After
    fun tearDown() = support.stop()

    /**
     * Each item must carry exactly one button; single throws otherwise.
     */
    private fun CouponListViewModel.buttonOf(couponId: Long) =
        couponItems.value.first { it.stubInfo.couponId == couponId }.stubInfo.buttons.single()

    @Test
    fun theListMapsCouponsAndCollectsThePendingOne() {
        support.start(memberId = 1001)
        val repository = CouponRepository(RuntimeEnvironment.getApplication())
        // Set before initialFetch so that the load also collects 402; the wait below expects it
        // reset to 0.
        repository.taskStore.pendingCollectCoupon = 402
        val viewModel = CouponListViewModel(repository)
        viewModel.initialFetch()
        // All three must hold: loaded, the pending coupon consumed, and loading finished.
        waitUntil { viewModel.initialized && repository.taskStore.pendingCollectCoupon == 0L && !viewModel.loading.value }
        assertEquals(4, viewModel.couponItems.value.size)
        val first = viewModel.couponItems.value.first().info
        assertEquals(listOf("Discount coupon", "Online", "Spend NT$500"), listOf(first.name, first.tags[0], first.rule))
        assertEquals(CouponActionType.Take, viewModel.buttonOf(401).action)
        assertEquals(CouponActionType.Use, viewModel.buttonOf(403).action)
        // Collecting the pending coupon leaves a success state with an empty message.
        assertEquals(CouponListUiState.Success(CollectResult.CollectSuccess("")), viewModel.uiState.value)
        assertEquals(true, viewModel.filterEnabled.value)
        viewModel.fetchCouponList()
        // Only a new fetch shows 402 as held, with the Use action.
        waitUntil { viewModel.buttonOf(402).action == CouponActionType.Use }
    }

    @Test
    fun aSoldOutCouponGetsItsButtonDisabled() {
        support.start(memberId = 1001)
        val repository = CouponRepository(RuntimeEnvironment.getApplication())
        val viewModel = CouponListViewModel(repository)
        viewModel.initialFetch()
        waitUntil { viewModel.initialized }
        // 403 has three left: other takes empty it, so this one fails
        runBlocking { repeat(3) { repository.collectCoupon(403) } }
        viewModel.collectCoupon(403)
        waitUntil { viewModel.uiState.value is CouponListUiState.Success }
        assertEquals(CollectResult.CollectError("no coupons left"), (viewModel.uiState.value as CouponListUiState.Success).result)
        assertEquals(CouponActionType.NoAction, viewModel.buttonOf(403).action)

        // A collect that can't reach the server is an error, not a success
        support.stop()
        // With the server stopped, this collect cannot be answered.
        viewModel.collectCoupon(401)
        waitUntil { !viewModel.loading.value }
        // The failure surfaces as a CollectError with an empty message inside the Success state.
        assertEquals(CollectResult.CollectError(""), (viewModel.uiState.value as CouponListUiState.Success).result)
    }

    @Test
    fun pagesAfterTheFirstAreFetchedByOffset() = runBlocking {
        val offsets = mutableListOf<Int>()
        // With page size 20 and totalCount 45, the pages start at offsets 0, 20 and 40 and cover
        // items 0–19, 20–39 and 40–44; each page returns its offset, so the result is 0, 20, 40.
        val all = PagingFetcher(20).fetchAll { page ->
            page.totalCount = 45
            offsets.add(page.currentOffset)
            listOf(page.currentOffset)
        }
        assertEquals(listOf(0, 20, 40), all)
        // Offsets are sorted because the order of the calls is not asserted, only the set of
        // pages.
        assertEquals(listOf(0, 20, 40), offsets.sorted())
    }

    @Test
    fun storeCouponsAllAndMine() {
        support.start(memberId = 1001)
        val viewModel = StoreCouponListViewModel(StoreCouponRepository())
        runBlocking { GetAllStoreCouponsContinuation(true, viewModel)() }
        // Fetching all store coupons gives the feed 501, 502, 503.
        assertEquals(listOf(501L, 502L, 503L), viewModel.coupons.value!!.feed.map { it.id })
        runBlocking { GetMyStoreCouponsContinuation(true, viewModel)() }
        assertEquals(listOf("Free coffee refill"), viewModel.coupons.value!!.feed.map { it.coupon.name })
        support.stop()
        runBlocking { GetMyStoreCouponsContinuation(true, viewModel)() }
        // After the server stops, the fetch of the member's coupons leaves the feed with the one
        // coupon it already held.
        assertEquals(1, (viewModel.coupons.value as PhpCouponList).feed.size)
    }
}
