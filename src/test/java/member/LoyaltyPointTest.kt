/*
 * Shows the loyalty-point screen in a bare FragmentActivity, backed by the server that
 * MemberTestSupport starts before each test and stops after it. The member id is set before the
 * fragment is added, which decides whose data the screen loads. waitUntil pumps the main looper
 * until a view condition holds. The tests then lay out the lists and read text from specific rows.
 * Member 1001 shows a total, transaction rows and expiry groups, while member 42 shows the empty
 * state.
 */
package member

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.cms.AppConfig
import com.torlanix.R
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoyaltyPointTest {
    private val support = MemberTestSupport()

    @Before
    fun setUp() {
        support.start()
    }

    @After
    fun tearDown() = support.stop()

    private fun open(): MemberLoyaltyPointFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MemberLoyaltyPointFragment()
        // commitNow creates the view synchronously, so callers can use the fragment's views right
        // away.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun RecyclerView.rowText(position: Int, id: Int): String {
        // measure(0, 0) is an unspecified measure spec, and a layout 5000 tall leaves room for a
        // holder at each row index read here.
        measure(0, 0)
        layout(0, 0, 1080, 5000)
        // The non-null assertion fails the test if the row was never laid out.
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    @Test
    fun recordsAndValidPointsWithTheirExpiry() {
        AppConfig.setMemberId(1001)
        val fragment = open()
        MemberTestSupport.waitUntil { fragment.transactionView.adapter.itemCount > 0 }
        assertEquals("120 points", fragment.requireView().findViewById<TextView>(R.id.member_loyalty_point_total).text.toString())
        // three records and the footer row
        assertEquals(4, fragment.transactionView.adapter.itemCount)
        assertEquals("-50", fragment.transactionView.recyclerView.rowText(0, R.id.member_loyalty_point_transaction_point))
        val expiry = fragment.expireDateView.recyclerView
        // Two expiry groups: one with an end date and one that never expires.
        assertEquals(2, expiry.adapter!!.itemCount)
        assertEquals("Valid until 2026/12/31", expiry.rowText(0, R.id.member_loyalty_point_expire_date))
        assertEquals("70", expiry.rowText(0, R.id.member_loyalty_point_expire_date_points))
        assertEquals("Valid permanently", expiry.rowText(1, R.id.member_loyalty_point_expire_date))
    }

    @Test
    fun anUnknownMemberShowsTheEmptyState() {
        AppConfig.setMemberId(42)
        val fragment = open()
        // The test waits on the empty view, since an item count of 0 also holds before loading has
        // finished.
        MemberTestSupport.waitUntil { fragment.transactionView.emptyView.visibility == android.view.View.VISIBLE }
        assertEquals(0, fragment.transactionView.adapter.itemCount)
    }
}
