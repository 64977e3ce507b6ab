/*
 * Opens the point exchange list from the home screen through the router and checks each row's
 * exchange button against the member's balance. open waits until the list has three rows. button
 * reaches into one row by index. A signed-in member exchanges a coupon through a confirm dialog,
 * and the balance and buttons then update.
 */
package coupon

import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.torlanix.R
import com.torlanix.module.coupon.CouponPages
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import coupon.CouponTestSupport.Companion.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import router.Router

@RunWith(RobolectricTestRunner::class)
class PointExchangeTest {
    private val support = CouponTestSupport()

    @After
    fun tearDown() = support.stop()

    /**
     * The server is not started here. Each test calls support.start first, choosing the member.
     */
    private fun open(): CouponPointExchangeListActivity {
        val home = support.home()
        Router.buildRoute(CouponPages.POINT_EXCHANGE_LIST).open(home, null)
        val page = CouponTestSupport.follow(home, CouponPointExchangeListActivity::class.java)
        // The three rows are coupons 401, 402 and 403, in that order.
        waitUntil { page.findViewById<ViewGroup>(R.id.coupon_point_list).childCount == 3 }
        return page
    }

    private fun CouponPointExchangeListActivity.button(index: Int): Button =
        findViewById<ViewGroup>(R.id.coupon_point_list).getChildAt(index).findViewById(R.id.coupon_ticket_point_exchange_button)

    @Test
    fun pointsBuyACouponWhileTheyCoverItsCost() {
        support.start(memberId = 1001)
        val page = open()
        assertEquals("You have 120 points", page.findViewById<TextView>(R.id.coupon_point_balance).text.toString())
        // 401 costs 100, 402 has none left, 403 costs 1000
        assertEquals(listOf("100 points", "All redeemed", "1000 points"), (0..2).map { page.button(it).text.toString() })
        // Only the first button is enabled: 120 points cover 100 but not 1000, and 402 has none
        // left.
        assertEquals(listOf(true, false, false), (0..2).map { page.button(it).isEnabled })
        page.button(0).performClick()
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The wait ends once the balance reads 120 − 100 = 20 points.
        waitUntil { page.findViewById<TextView>(R.id.coupon_point_balance).text.toString() == "You have 20 points" }
        // 20 points no longer cover the 100-point coupon, so its button becomes disabled.
        assertEquals(false, page.button(0).isEnabled)
    }

    @Test
    fun aSignedOutMemberIsAskedToLogIn() {
        support.start()
        val page = open()
        assertEquals("Log in to exchange", page.button(0).text.toString())
        // When signed out, the 1000-point row stays enabled, because no balance is compared.
        assertEquals(true, page.button(2).isEnabled)
    }
}
