/*
 * Shows the reward-point screen as member 1001, with its stamp card and gift list backed by the
 * server started before each test. open() adds the fragment and waits for the gift adapter to
 * fill, so each test begins from loaded data. holder() scrolls a list and lays it out so a given
 * position has a bound view holder. The tests check which stamps are reached and enabled, and
 * which gifts can be exchanged. They then exchange a gift, check the reload and what the server
 * recorded, and scroll the card to verify click listeners after rebinding.
 */
package member

import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.cms.AppConfig
import app.reward.gift.RewardGiftViewHolder
import app.rewardpoint.RewardPointFragment
import app.rewardpoint.RewardViewHolder
import app.rewardpoint.item.RewardPointItem
import com.torlanix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import rewards.RewardGiftItem
import standin.MemberRoutesAccess

@RunWith(RobolectricTestRunner::class)
class RewardPointTest {
    private val support = MemberTestSupport()

    @Before
    fun setUp() {
        support.start()
        AppConfig.setMemberId(1001)
    }

    @After
    fun tearDown() = support.stop()

    private fun open(): RewardPointFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = RewardPointFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        MemberTestSupport.waitUntil { fragment.giftAdapter.itemCount > 0 }
        return fragment
    }

    private fun RecyclerView.holder(position: Int): RecyclerView.ViewHolder {
        measure(0, 0)
        // The first layout gives the list a size; scrollToPosition only takes effect at the next
        // layout, hence the second one.
        layout(0, 0, 1080, 20000)
        scrollToPosition(position)
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(position)!!
    }

    @Test
    fun stampCardShowsReachedStampsAndTheGiftsThatCanBeExchanged() {
        val fragment = open()
        val stamps = fragment.cardAdapter.items.filterIsInstance<RewardPointItem>()
        // 50 stamps with 8 reached; the enabled stamps 5, 10 and 20 are the gift thresholds.
        assertEquals(50, stamps.size)
        assertEquals(8, stamps.count { it.isReached })
        assertEquals(listOf(5, 10, 20), stamps.filter { it.isEnabled }.map { it.number })
        val gifts = fragment.giftAdapter.items.filterIsInstance<RewardGiftItem>()
        // With 8 points reached, only the gift at 5 is exchangeable, since 10 and 20 are beyond
        // reach.
        assertEquals(listOf(true, false, false), gifts.map { it.canExchange })
        // a gift beyond the member's points has no exchange action on its button
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.reward_gift_list)
        // Adapter position 2 holds a gift the member cannot afford.
        val mug = list.holder(2) as RewardGiftViewHolder.RewardGiftItemViewHolder
        assertFalse(mug.canExchangeText.hasOnClickListeners())
    }

    @Test
    fun exchangingAGiftSpendsThePointsAndReloads() {
        val fragment = open()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.reward_gift_list)
        // Adapter position 1 holds the gift the member can exchange.
        val bag = list.holder(1) as RewardGiftViewHolder.RewardGiftItemViewHolder
        bag.canExchangeText.performClick()
        // The reached count drops from 8 to 3, so the exchange spent 5 points.
        MemberTestSupport.waitUntil { fragment.cardAdapter.items.filterIsInstance<RewardPointItem>().count { it.isReached } == 3 }
        // The server recorded exactly one exchange, of gift id 1.
        assertEquals(listOf(1), MemberRoutesAccess.exchanged(support.server))
        // With 3 points left, no gift reaches its threshold.
        assertTrue(fragment.giftAdapter.items.filterIsInstance<RewardGiftItem>().none { it.canExchange })
        // scrolling the reloaded card rebinds holders; a stamp no gift needs is never clickable
        val card = fragment.requireView().findViewById<RecyclerView>(R.id.reward_point_card)
        card.measure(0, 0)
        // A viewport only 300 tall keeps few rows attached, so scrolling recycles and rebinds
        // holders.
        card.layout(0, 0, 1080, 300)
        // Twenty steps of 100 each, checking the attached stamp holders after every step.
        repeat(20) {
            card.scrollBy(0, 100)
            val stamps = card.children.map(card::getChildViewHolder).filterIsInstance<RewardViewHolder.PointNumberViewHolder>()
            assertEquals(emptyList<Int>(), stamps.filter { !it.item.isEnabled && it.numberView.hasOnClickListeners() }.map { it.item.number }.toList())
        }
    }
}
