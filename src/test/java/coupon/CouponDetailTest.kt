package coupon

import android.widget.Button
import android.widget.TextView
import com.torlanix.R
import com.torlanix.module.coupon.service.CouponVerifyException
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import coupon.CouponTestSupport.Companion.waitUntil
import coupon.offline.CouponOfflineUseRepo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.AppPrefs
import router.Router
import shop.ShopService

@RunWith(RobolectricTestRunner::class)
class CouponDetailTest {
    private val support = CouponTestSupport()

    @After
    fun tearDown() = support.stop()

    /**
     * Reads a view's text as a String, used as page.text(id).
     */
    private fun CouponDetailActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun openDetail(couponId: Long, memberCouponId: Long, shop: Boolean = false): CouponDetailActivity {
        val home = support.home()
        // The shop flag goes into the route's args before the route is opened; the store coupon
        // test sets it.
        Router.couponDetail(couponId, memberCouponId, "test").apply { args.putBoolean("shop", shop) }.open(home, null)
        return CouponTestSupport.follow(home, CouponDetailActivity::class.java)
    }

    @Test
    fun aHeldCouponIsUsedInStoreOnceWithItsCodeAndStore() {
        support.start(memberId = 1001)
        val page = openDetail(403, 1)
        // The label changes only once the detail has loaded.
        waitUntil { page.findViewById<Button>(R.id.coupon_detail_action).text == "Use in store" }
        assertEquals("Store gift", page.text(R.id.coupon_detail_name))
        page.findViewById<Button>(R.id.coupon_detail_action).performClick()
        // The stores text is filled in after the use click is answered, so the code and stores are
        // checked only then.
        waitUntil { page.text(R.id.coupon_detail_stores).isNotEmpty() }
        assertEquals("Code CR403-1 (Code128)", page.text(R.id.coupon_detail_code))
        assertEquals("Stores: Da'an store", page.text(R.id.coupon_detail_stores))
        val again = openDetail(403, 1)
        waitUntil { again.text(R.id.coupon_detail_status).isNotEmpty() }
        // A second page for the same coupon shows it as used, so the in-store use counts once.
        assertEquals("This coupon has been used", again.text(R.id.coupon_detail_status))
    }

    @Test
    fun signedOutTheTakeButtonAsksToSignInAndTheSignInRouteSignsTheMemberIn() {
        support.start(memberId = 0)
        val page = support.openLink("torlanix://Coupon/402", CouponDetailActivity::class.java)
        waitUntil { page.findViewById<Button>(R.id.coupon_detail_action).text == "Take" }
        page.findViewById<Button>(R.id.coupon_detail_action).performClick()
        val prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        prompt.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The first dialog asks the member to sign in; its positive button leads to a second
        // dialog, whose positive button completes the sign-in.
        waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog() !== prompt }
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Passes when the sign-in route has set member 1001.
        waitUntil { app.cms.AppConfig.getMemberId() == 1001 }
    }

    @Test
    fun aCouponOpenedByItsDeepLinkIsTakenFromItsPage() {
        support.start(memberId = 1001)
        val page = support.openLink("torlanix://Coupon/402", CouponDetailActivity::class.java)
        waitUntil { page.findViewById<Button>(R.id.coupon_detail_action).text == "Take" }
        page.findViewById<Button>(R.id.coupon_detail_action).performClick()
        // Taking the coupon from its deep-linked page turns the button into the in-store use.
        waitUntil { page.findViewById<Button>(R.id.coupon_detail_action).text == "Use in store" }
    }

    @Test
    fun aStoreCouponShowsItsSerialNumbersOnceThenFails() {
        support.start(memberId = 1001)
        val page = openDetail(501, 0, shop = true)
        waitUntil { page.findViewById<Button>(R.id.coupon_detail_action).text == "Use in store" }
        page.findViewById<Button>(R.id.coupon_detail_action).performClick()
        waitUntil { page.text(R.id.coupon_detail_code).isNotEmpty() }
        // The store coupon yields three serial numbers, shown in Code39.
        assertEquals("Code S501-1 S501-2 S501-3 (Code39)", page.text(R.id.coupon_detail_code))
        val repo = CouponOfflineUseRepo(ShopService(), AppPrefs(page), page)
        // Verifying 501 again after its use fails with detail "O2OApi2-001-01".
        assertEquals("O2OApi2-001-01", verifyError { repo.verifyShopCoupon(501) }.detail.toString())
    }

    @Test
    fun inStoreErrorsCarryTheirReasonOrServerCode() {
        support.start(memberId = 1001)
        val context = RuntimeEnvironment.getApplication()
        val repo = CouponOfflineUseRepo(ShopService(), AppPrefs(context), context)
        // 404 ended in 2020; 402 is not held; the call to an unknown coupon fails as a whole
        assertEquals(CouponVerifyException.Reason.OVER_USE_DATE, verifyError { repo.verifyCoupon(404, 1) }.reason)
        assertEquals(CouponVerifyException.Reason.GET_DATA_ERROR, verifyError { repo.verifyCoupon(402, 7) }.reason)
        assertEquals("CyteRo-003-02", verifyError { repo.getCouponDetail(999, 0) }.detail.toString())
        support.stop()
        // With the server stopped, the same call for a held coupon fails with detail -00 instead
        // of -02.
        assertEquals("CyteRo-003-00", verifyError { repo.getCouponDetail(403, 1) }.detail.toString())
    }

    /**
     * Runs the suspending block and returns the CouponVerifyException it throws. A normal return
     * fails the test, because fail throws AssertionError, which the catch does not take. The throw
     * after fail gives the try branch the Nothing type, so the whole expression is a
     * CouponVerifyException.
     */
    private fun verifyError(block: suspend () -> Any): CouponVerifyException = runBlocking {
        try {
            block()
            fail("no error")
            throw IllegalStateException()
        } catch (e: CouponVerifyException) {
            e
        }
    }
}
