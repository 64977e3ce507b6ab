/*
 * Exercises two click paths. The first collects coupon 401 from a coupon product fragment. The
 * second picks a delivery count in the regular purchase view's dialog. collectButton builds a
 * CouponHostActivity hosting a CouponProductFragment, passing the coupon id and name as arguments,
 * and returns the second child of its root view. The collect test checks the signed-out dialog,
 * then signs in as 1001 and looks for the coupon in the member's list, opened by deep link.
 */
package listener

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import app.cms.AppConfig
import com.torlanix.module.coupon.ui.CouponHostActivity
import com.torlanix.module.coupon.ui.list.CouponListView
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase.RegularPurchaseView
import coupon.CouponTestSupport
import coupon.CouponTestSupport.Companion.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import regularorder.RegularPurchaseWrapper

/** The branches of DispatchingClickListener that carry rules: collect (kind 0) and the delivery count dialog (kind 22). */
@RunWith(RobolectricTestRunner::class)
class DispatchRulesTest {
    private val support = CouponTestSupport()

    @After
    fun tearDown() = support.stop()

    private fun collectButton(): Button {
        val args = Bundle().apply {
            putLong(CouponProductFragment.ARG_COUPON_ID, 401)
            putString(CouponProductFragment.ARG_COUPON_NAME, "Tea")
        }
        val host = Robolectric.buildActivity(
            CouponHostActivity::class.java,
            CouponHostActivity.intent(RuntimeEnvironment.getApplication(), CouponProductFragment::class.java, args),
        ).setup().get()
        // single() fails unless the host holds exactly one fragment. The cast assumes the button
        // is the root's child at index 1.
        return (host.supportFragmentManager.fragments.single().requireView() as ViewGroup).getChildAt(1) as Button
    }

    @Test
    fun collectingAsksASignedOutMemberToLogInAndCollectsForASignedInOne() {
        support.start()
        collectButton().performClick()
        // A signed-out click shows a framework AlertDialog, not the AppCompat one.
        assertTrue((ShadowDialog.getLatestDialog() as android.app.AlertDialog).isShowing)

        AppConfig.setMemberId(1001)
        // The reset lets the null check below see only dialogs from the next click.
        ShadowDialog.reset()
        collectButton().performClick()
        assertEquals(null, ShadowDialog.getLatestDialog())
        val mine = support.openLink("torlanix://MyCouponList", CouponHostActivity::class.java)
            .supportFragmentManager.fragments.single() as CouponListView
        // The test waits because both collecting and loading the list go through the server.
        waitUntil { mine.coupons.any { it.couponId == 401L } }
    }

    @Test
    fun deliveryCountsRunFromTwoToTheMaximumWithTheChosenOneChecked() {
        val context = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        // Here the maximum is 5 and 3 is chosen. Options start at 2, giving 2, 3, 4 and 5, so 3
        // sits at position 1.
        val wrapper = RegularPurchaseWrapper(RegularPurchaseWrapper.DeliveryInfo(5, RegularPurchaseWrapper.DeliveryCount(3)))
        val view = RegularPurchaseView(context).apply { bind(wrapper) }
        view.performClick()
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        val list = dialog.listView
        assertEquals(listOf("2 deliveries", "3 deliveries", "4 deliveries", "5 deliveries"),
            (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
        assertEquals(1, list.checkedItemPosition)
        // Clicking position 3 picks 5 deliveries. The wrapper and the label both update, and the
        // dialog closes.
        list.performItemClick(list, 3, 3)
        assertEquals(5, wrapper.deliveryInfo.selectedMaxDeliveryCount?.maxDeliverCount)
        assertEquals("5 deliveries", view.countText.text.toString())
        assertFalse(dialog.isShowing)
    }
}
