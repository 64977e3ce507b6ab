/*
 * Signs member 1001 in and opens coupon 403's detail page through the router, then switches its
 * use mode. The in-store choice must raise a dialog whose message is the store code, and the
 * online choice must start the shopping cart screen.
 */
package callback

import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import app.cms.AppConfig
import com.torlanix.R
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import router.Router
import start.StandInTestServer

/** A held coupon's use mode (kind 1): in store shows its store code, online opens the cart. */
@RunWith(RobolectricTestRunner::class)
class CouponUseTest {
    private val server = StandInTestServer.start()

    @After
    fun stop() {
        // Resets the member id after each test so that this sign-in does not carry into later
        // tests.
        AppConfig.setMemberId(0)
        server.stop()
    }

    @Test
    fun inStoreShowsTheCodeAndOnlineOpensTheCart() {
        AppConfig.setMemberId(1001)
        val home = Screens.main()
        Router.couponDetail(403, 1, "test").open(home, null)
        val page = Robolectric.buildActivity(CouponDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val modes = page.findViewById<RadioGroup>(R.id.coupon_detail_use_modes)
        // Idles the main looper until the page has a controller, before touching the mode buttons.
        Screens.await { page.controller }

        // check() fires the group's listener synchronously, so the dialog can be read right after.
        modes.check(R.id.coupon_detail_use_offline)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("00000004036", dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())

        modes.check(R.id.coupon_detail_use_online)
        assertEquals("com.torlanix.module.shoppingcart.ui.ShoppingCartActivity", shadowOf(page).nextStartedActivity.component?.className)
    }
}
