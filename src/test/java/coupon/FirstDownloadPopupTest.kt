/*
 * Checks which popup the home screen's coupon popup presenter queues in PopupQueueManager. The
 * first two tests go through the real home screen and the test server, and wait for both of the
 * presenter's loaded flags. The third test builds a presenter by hand, sets its detail list,
 * coupon list and flags directly, and calls showPendingDialog to see which candidate wins.
 * PopupQueueManager keeps its info, source and queue in static fields, so they are cleared around
 * every test.
 */
package coupon

import app.cytero.CyteRoDownloadPresenter
import app.phpcoupon.PhpCouponItem
import com.torlanix.PopupQueueManager
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.gson.TorlanixDate
import coupon.CouponTestSupport.Companion.waitUntil
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import source.PopupSource

@RunWith(RobolectricTestRunner::class)
class FirstDownloadPopupTest {
    private val support = CouponTestSupport()

    /**
     * This runs both before and after each test, so a popup queued by any earlier test cannot leak
     * into the next one.
     */
    @Before
    @After
    fun tearDown() {
        support.stop()
        PopupQueueManager.telriNexInfo = null
        PopupQueueManager.popupQueue.clear()
    }

    @Test
    fun theHomeScreenQueuesTheFirstDownloadECoupon() {
        support.start()
        val presenter = support.home().couponPopup
        // The presenter picks a popup only once both lists have loaded, so the test waits for both
        // flags.
        waitUntil { presenter.cyteroLoaded && presenter.couponLoaded }
        assertEquals("Welcome gift", PopupQueueManager.telriNexInfo!!.title)
        assertEquals(PopupSource.TelriNex, PopupQueueManager.telriNexSource)
    }

    @Test
    fun listsThatFailToLoadCountAsEmpty() {
        support.start()
        // Stopping the server straight after starting it makes both list requests fail. The
        // presenter must still set both loaded flags.
        support.stop()
        val presenter = support.home().couponPopup
        waitUntil { presenter.cyteroLoaded && presenter.couponLoaded }
        // Lists that failed to load count as empty, so nothing is queued.
        assertNull(PopupQueueManager.telriNexInfo)
    }

    /**
     * The name is "E" plus the id, so detail 2 is titled "E2". The start time is the current epoch
     * millis, written as text.
     */
    private fun detail(id: Long, type: String) = CyteRoDetail(Id = id, Name = "E$id", TypeDef = type,
        StartDateTime = TorlanixDate(null, System.currentTimeMillis().toString(), null))

    /**
     * The coupon's valid range runs from rangeStart to rangeEnd, in epoch millis.
     */
    private fun coupon(id: Long, start: Long, end: Long) = PhpCouponItem().apply {
        this.id = id
        title = "C$id"
        rangeStart = start
        rangeEnd = end
    }

    @Test
    fun withoutAFirstDownloadECouponTheCouponInRangeThenADrawOutIsChosen() {
        support.start()
        val home = support.home()
        val presenter = CyteRoDownloadPresenter(home, home.popupQueueManager, app.cytero.CouponDialogRecord(home), null)
        val now = System.currentTimeMillis()
        presenter.detailList = listOf(detail(1, "General"), detail(2, "DrawOut"))
        presenter.cyteroLoaded = true
        // Coupon 7 ended 1 s ago. Coupon 8 started 1 s ago and ends 60 s from now, so only 8 is in
        // range, and it is chosen ahead of any detail.
        presenter.couponList = listOf(coupon(7, now - 10_000, now - 1_000), coupon(8, now - 1_000, now + 60_000))
        presenter.couponLoaded = true
        presenter.showPendingDialog()
        assertEquals(8L, PopupQueueManager.telriNexInfo!!.couponId)
        assertEquals(PopupSource.Coupon, PopupQueueManager.telriNexSource)

        // With no coupon in range, detail 2 of type "DrawOut" is picked over detail 1 of type
        // "General".
        presenter.couponList = listOf(coupon(7, now - 10_000, now - 1_000))
        presenter.showPendingDialog()
        assertEquals(2L, presenter.selectedDetail!!.Id)
        assertEquals("E2", PopupQueueManager.telriNexInfo!!.title)

        // Once preferences mark the first-download dialog as shown, and the only detail is an
        // "Entry" one, nothing is queued. selectedDetail and telriNexInfo are cleared first, so
        // any value seen afterwards can only come from this call.
        presenter.couponRepository.preferences.edit().putBoolean("com.cytero.is.firstdownload.dialog.showed", true).apply()
        presenter.detailList = listOf(detail(3, "Entry"))
        presenter.selectedDetail = null
        PopupQueueManager.telriNexInfo = null
        presenter.showPendingDialog()
        assertNull(PopupQueueManager.telriNexInfo)
    }
}
