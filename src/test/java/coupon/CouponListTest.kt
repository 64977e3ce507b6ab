/*
 * Opens the coupon lists through their deep links in a CouponHostActivity and drives the rows
 * through the RecyclerView. row lays the list out by hand so that view holders exist, and
 * latestDialog reads the AlertDialog a click has opened. The tests cover a signed-out take, and a
 * take that shows up in the member's own list. They also cover a row click that starts the detail
 * activity, and take-all with its reload dialog and analytics event.
 */
package coupon

import android.content.DialogInterface
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import com.torlanix.R
import com.torlanix.module.coupon.ui.CouponHostActivity
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.list.CouponListView
import coupon.CouponTestSupport.Companion.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CouponListTest {
    private val support = CouponTestSupport()

    @After
    fun tearDown() = support.stop()

    private fun open(link: String): CouponListView {
        val host = support.openLink(link, CouponHostActivity::class.java)
        val view = host.supportFragmentManager.fragments.single() as CouponListView
        // Waits for the coupons, so row lookups find their positions.
        waitUntil { view.coupons.isNotEmpty() }
        return view
    }

    private fun CouponListView.row(couponId: Long): android.view.View {
        val list = requireView().findViewById<RecyclerView>(R.id.coupon_list_recycler)
        list.measure(0, 0)
        // measure and layout are called by hand so the list binds holders for rows within 5000
        // pixels of height; a row beyond that has no holder and the !! throws.
        list.layout(0, 0, 1080, 5000)
        // The coupon's index in coupons is used as the adapter position; an id that is missing
        // gives -1 and the lookup fails.
        return list.findViewHolderForAdapterPosition(coupons.indexOfFirst { it.couponId == couponId })!!.itemView
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog

    @Test
    fun takingACouponAsksASignedOutMemberToLogIn() {
        support.start()
        val view = open("torlanix://CyteRoList")
        // 404 ended in 2020: it is not listed
        assertEquals(listOf(401L, 402L, 403L, 405L), view.coupons.map { it.couponId })
        view.row(401).findViewById<Button>(R.id.coupon_row_take).performClick()
        assertEquals("Log in to take this coupon?", latestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun aTakenCouponShowsAmongMineAndItsRowOpensItsPage() {
        support.start(memberId = 1001)
        val view = open("torlanix://CyteRoList")
        view.row(401).findViewById<Button>(R.id.coupon_row_take).performClick()
        // The row's flag flips once the take is answered.
        waitUntil { view.coupons.first { it.couponId == 401L }.isTaken }
        assertEquals("Taken", view.row(401).findViewById<Button>(R.id.coupon_row_take).text.toString())
        // The member's own list opens in a second host, and the taken coupon appears there.
        val mine = open("torlanix://MyCouponList")
        assertTrue(mine.coupons.any { it.couponId == 401L })
        view.row(401).performClick()
        val next = shadowOf(view.requireActivity()).nextStartedActivity
        assertEquals(CouponDetailActivity::class.java.name, next.component?.className)
        // The detail intent carries the memberCouponId the member's list reports for 401.
        assertEquals(mine.coupons.first { it.couponId == 401L }.memberCouponId, next.getLongExtra("memberCouponId", 0))
    }

    @Test
    fun takeAllTakesTheRestAndReloadsFromItsDialog() {
        support.start(memberId = 1001)
        val view = open("torlanix://CyteRoList")
        view.requireView().findViewById<Button>(R.id.coupon_list_collect_all).performClick()
        // The dialog appears only after take-all is answered.
        waitUntil { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
        // 401 and 402 are left to take: 403 and 404 are held, 405 is the first-download coupon
        assertEquals("2 coupons taken. Show the list again now?",
            latestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The positive button reloads the list, after which 402 shows as taken.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { view.coupons.first { it.couponId == 402L }.isTaken }
        // The newest event in the analytics singleton is the six-field claim-all popup event.
        assertEquals(listOf("fa", "claim_all_coupon_popup", null, "claim_all", "e_coupon_list", null),
            AnalyticsTracker.getInstance().events.last())
        assertFalse(view.coupons.first { it.couponId == 405L }.isTaken)
    }
}
