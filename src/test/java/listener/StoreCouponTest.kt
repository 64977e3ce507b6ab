/*
 * Opens the member's store coupon tab, follows the more button on its last row to the shop's store
 * coupon list, and clicks coupon 501 there. list takes the host's only fragment and waits until
 * its adapter has items. row lays the RecyclerView out at 1080 by 5000 so that the holder for the
 * asked position exists.
 */
package listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.module.coupon.ui.CouponHostActivity
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.store.StoreCouponListFragment
import coupon.CouponTestSupport
import coupon.CouponTestSupport.Companion.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Kind 4: the store coupon rows, reached from the member's store-coupon tab and its "more" button. */
@RunWith(RobolectricTestRunner::class)
class StoreCouponTest {
    private val support = CouponTestSupport()

    @After
    fun tearDown() = support.stop()

    private fun CouponHostActivity.list(): StoreCouponListFragment {
        val fragment = supportFragmentManager.fragments.single() as StoreCouponListFragment
        waitUntil { fragment.adapter.items.isNotEmpty() }
        return fragment
    }

    private fun StoreCouponListFragment.row(position: Int): View {
        val list = requireView() as RecyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        // The !! fails if that position lies outside the laid-out height.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun moreOpensTheShopsStoreCouponsAndARowOpensItsPage() {
        support.start(memberId = 1001)
        val mine = support.openLink("torlanix://MyCyteRoStoreTab", CouponHostActivity::class.java).list()
        // The last item, of type 2, is the row that carries the more button.
        assertEquals(2, mine.adapter.items.last().type)
        mine.row(mine.adapter.items.size - 1).findViewById<View>(coupon.R.id.my_coupon_more_button).performClick()
        val all = CouponTestSupport.follow(mine.requireActivity(), CouponHostActivity::class.java).list()
        // indexOfFirst gives −1 when 501 is missing, and the next line rejects that.
        val position = all.adapter.items.indexOfFirst { it.item.id == 501L }
        assertTrue(position >= 0)
        all.row(position).performClick()
        val next = shadowOf(all.requireActivity()).nextStartedActivity
        assertEquals(CouponDetailActivity::class.java.name, next.component?.className)
        // The defaults of 0 and false make missing extras fail these checks.
        assertEquals(501L, next.getLongExtra("couponId", 0))
        assertTrue(next.getBooleanExtra("shop", false))
    }
}
