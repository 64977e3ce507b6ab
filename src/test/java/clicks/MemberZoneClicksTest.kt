/*
 * Opens the member zone by deep link with a member id set, binds its points row with a favourite
 * store, and checks that tapping the store name starts the store list fragment. MainActivity is
 * only built, not set up: it handles the intent and records the activity it starts. The zone host
 * is then built from that intent and set up. Waits come first for the adapter's state item and
 * then for the holder at position 1, because the row can only be bound and tapped once its view
 * holder exists.
 */
package clicks

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.BrivaNorState
import app.cms.AppConfig
import app.main.IntentTargetHandler
import app.membercard.LoyaltyPointViewHolder
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.data.model.brivanor.FavoriteLocation
import com.torlanix.data.model.brivanor.VipMemberInfo
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import member.MemberTestSupport.Companion.waitUntil
import navigation.FragmentHostActivity
import navigator.FragmentLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StandInTestServer

/** The member zone points row's favourite store (ClickDispatcher kind 25); kinds 27-29 are in memberzone.MemberZoneScreenTest. */
@RunWith(RobolectricTestRunner::class)
class MemberZoneClicksTest {
    private val server = StandInTestServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun aMembersFavouriteStoreOpensTheStoreList() {
        // Set before any activity is built.
        AppConfig.setMemberId(1001)
        val main = Robolectric.buildActivity(MainActivity::class.java).get()
        IntentTargetHandler(main).handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("torlanix://MemberProfile")))
        val zone = Robolectric.buildActivity(FragmentLauncher.HostActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val fragment = zone.supportFragmentManager.fragments.single() as BrivaNorFragmentV3
        // The list is looked up only after the adapter holds a BrivaNorState item.
        waitUntil { fragment.adapter.items.any { it is BrivaNorState } }
        val list = zone.findViewById<RecyclerView>(R.id.brivanor_list)
        lateinit var points: LoyaltyPointViewHolder
        // The wait stores the holder in points once the holder at position 1 is a
        // LoyaltyPointViewHolder; until then the safe cast gives null and the wait goes on.
        waitUntil { (list.findViewHolderForAdapterPosition(1) as? LoyaltyPointViewHolder)?.also { points = it } != null }
        // The member zone's data carries no favourite store yet: the row is bound with one.
        points.bind(carddata.MemberCardItem().apply {
            vipMemberInfo = VipMemberInfo().apply { favoriteLocation = FavoriteLocation().apply { id = 7; name = "Main St." } }
        }, 1)
        points.itemView.findViewById<View>(R.id.fav_store_name).performClick()
        // The intent is read from the zone activity that started it, and its EXTRA_FRAGMENT must
        // name O2OLocationListFragment.
        assertEquals(O2OLocationListFragment::class.java.name, shadowOf(zone).nextStartedActivity.getStringExtra(FragmentHostActivity.EXTRA_FRAGMENT))
    }
}
