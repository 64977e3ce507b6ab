/*
 * Opens the point-exchange coupon list through the router from the main screen and waits until the
 * list shows three rows. It then clicks the second row and checks that the coupon detail screen
 * starts with couponId 402.
 */
package callback

import android.view.ViewGroup
import com.torlanix.R
import com.torlanix.module.coupon.CouponPages
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.Router
import start.StandInTestServer

/** A point-exchange coupon picked on its list (kind 3) opens the coupon's page. */
@RunWith(RobolectricTestRunner::class)
class CouponPickTest {
    private val server = StandInTestServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun aPickedPointCouponOpensItsPage() {
        val home = Screens.main()
        Router.buildRoute(CouponPages.POINT_EXCHANGE_LIST).open(home, null)
        // The router's intent is only recorded on the home screen's shadow, so the list activity
        // is built from that intent by hand.
        val list = Robolectric.buildActivity(CouponPointExchangeListActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val rows = list.findViewById<ViewGroup>(R.id.coupon_point_list)
        // Idles the main looper until the server's three rows are bound.
        Screens.await { rows.takeIf { it.childCount == 3 } }

        rows.getChildAt(1).performClick()
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(CouponDetailActivity::class.java.name, opened.component?.className)
        assertEquals(402L, opened.getLongExtra("couponId", 0))
    }
}
