/*
 * Checks the reward center reached by the Activity app link: its campaign list, its gift list with
 * the user's points, and an exchange. The fragment replaces its list adapter with a
 * RewardGiftListAdapter when a campaign opens, so tests await the adapter type and call layout
 * after every swap to bind the holders.
 */
package lists

import android.view.View
import app.ui.reward.RewardCenterFragment
import app.ui.reward.RewardGiftListAdapter
import app.ui.reward.RewardPointListAdapter
import navigation.FragmentHostActivity
import navigation.FragmentRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RewardCenterTest {
    private val backend = Backend()

    @After
    fun stop() = backend.stop()

    @Test
    fun campaignGiftsAreExchangedWhileThePointsLast() {
        val host = Backend.openLink("torlanix://Activity")
        val fragment = host.supportFragmentManager.fragments.single() as RewardCenterFragment
        Backend.await { fragment.list.adapter as? RewardPointListAdapter }
        layout(fragment)
        val campaign = fragment.list.findViewHolderForAdapterPosition(0) as RewardPointListAdapter.RewardPointViewHolder
        assertEquals("Summer points", campaign.nameText.text.toString())
        // Tapping the campaign row swaps the list to its gifts.
        campaign.itemView.performClick()

        val gifts = Backend.await { fragment.list.adapter as? RewardGiftListAdapter }
        // The user starts with 60 points.
        assertEquals(60, gifts.userPoint)
        layout(fragment)
        val bag = fragment.list.findViewHolderForAdapterPosition(1) as RewardGiftListAdapter.GiftViewHolder
        assertEquals(View.VISIBLE, bag.disableMask.visibility)
        // The bag at position 1 is masked and its exchange button has no listener.
        assertFalse(bag.exchangeButton.hasOnClickListeners())
        val cup = fragment.list.findViewHolderForAdapterPosition(0) as RewardGiftListAdapter.GiftViewHolder
        // Exchanging the cup takes the points from 60 to 20.
        cup.exchangeButton.performClick()

        Backend.await { (fragment.list.adapter as RewardGiftListAdapter).takeIf { it.userPoint == 20 } }
        layout(fragment)
        val cupAfter = fragment.list.findViewHolderForAdapterPosition(0) as RewardGiftListAdapter.GiftViewHolder
        // With 20 points left, the cup is now masked too.
        assertEquals(View.VISIBLE, cupAfter.disableMask.visibility)
    }

    @Test
    fun theLinksIdOpensThatCampaign() {
        // The id in the link opens campaign 2 directly, without the campaign list.
        val fragment = Backend.openLink("torlanix://Activity/2").supportFragmentManager.fragments.single() as RewardCenterFragment
        val gifts = Backend.await { fragment.list.adapter as? RewardGiftListAdapter }
        assertEquals(listOf("Gift card"), gifts.gifts.map { it.name })
    }

    /**
     * Binds the view holders so positions can be looked up.
     */
    private fun layout(fragment: RewardCenterFragment) {
        fragment.list.measure(1080, 1920)
        fragment.list.layout(0, 0, 1080, 1920)
    }
}
