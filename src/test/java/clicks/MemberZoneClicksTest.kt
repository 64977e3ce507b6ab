package clicks

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.BrivaNorState
import app.cms.AppConfig
import app.main.IntentTargetHandler
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.brivanor.BrivanorConsumeFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import member.MemberTestSupport.Companion.waitUntil
import navigator.FragmentLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.MemberRoutesAccess
import start.StandInTestServer

/** The member card header's and points row's taps in the member zone (ClickDispatcher kinds 25, 28 and 29). */
@RunWith(RobolectricTestRunner::class)
class MemberZoneClicksTest {
    private val server = StandInTestServer.start()

    @After
    fun stop() = server.stop()

    private lateinit var list: RecyclerView

    private fun zone(): Pair<FragmentLauncher.HostActivity, View> {
        MemberRoutesAccess.setPhantom(server, false)
        AppConfig.setMemberId(1001)
        val main = Robolectric.buildActivity(MainActivity::class.java).get()
        IntentTargetHandler(main).handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("torlanix://MemberProfile")))
        val zone = Robolectric.buildActivity(FragmentLauncher.HostActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val fragment = zone.supportFragmentManager.fragments.single() as BrivaNorFragmentV3
        waitUntil { fragment.adapter.items.any { it is BrivaNorState } }
        list = zone.findViewById(R.id.brivanor_list)
        lateinit var card: View
        waitUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.also { card = it } != null }
        return zone to card
    }

    @Test
    fun theSpendingPartOpensTheSpendingSummary() {
        val (zone, card) = zone()
        card.findViewById<View>(R.id.member_card_trades_part).performClick()
        val opened = shadowOf(zone).nextStartedActivity
        assertEquals(BrivanorConsumeFragment::class.java.name, opened.getStringExtra("navigator.fragment"))
        val rows = opened.getBundleExtra("navigator.arguments")!!
            .getParcelableArrayList<com.torlanix.brivanor.models.MemberConsumeInfo>(BrivanorConsumeFragment.ARG_CONSUME_LIST)!!
        assertEquals(listOf(R.string.brivanor_consumedetail_title_crm, R.string.brivanor_buydetail_total_consume_online).map(zone::getString),
            rows.take(2).map { it.title })
    }

    @Test
    fun thePhotoButtonOffersCameraAndGallery() {
        val (zone, card) = zone()
        card.findViewById<View>(R.id.member_card_edit_button).performClick()
        val popup = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        popup.findViewById<View>(R.id.camera)!!.performClick()
        assertFalse(popup.isShowing)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(zone).nextStartedActivity.action)
    }

    @Test
    fun aMembersFavouriteStoreOpensTheStoreList() {
        val (zone, _) = zone()
        lateinit var points: app.membercard.LoyaltyPointViewHolder
        waitUntil { (list.findViewHolderForAdapterPosition(1) as? app.membercard.LoyaltyPointViewHolder)?.also { points = it } != null }
        points.bind(carddata.MemberCardItem().apply {
            vipMemberInfo = com.torlanix.data.model.brivanor.VipMemberInfo().apply {
                favoriteLocation = com.torlanix.data.model.brivanor.FavoriteLocation().apply { id = 7; name = "Main St." }
            }
        }, 1)
        points.itemView.findViewById<View>(R.id.fav_store_name).performClick()
        assertEquals(com.torlanix.pelsato.newlocation.O2OLocationListFragment::class.java.name,
            shadowOf(zone).nextStartedActivity.getStringExtra(navigation.FragmentHostActivity.EXTRA_FRAGMENT))
    }
}
