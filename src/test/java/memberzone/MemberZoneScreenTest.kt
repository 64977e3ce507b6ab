/*
 * Walks the member-zone deep link through MainActivity's IntentTargetHandler, starting the server
 * inside each test and stopping it in finally. Signed out, the link opens a sign-in dialog; its
 * positive button signs in, and the same link then opens the zone. Signed in, the zone opens in a
 * launcher host, and a line-binding offer dialog shows up as a child fragment. The tests then tap
 * the card, shortcut and menu rows, checking each started intent or fragment through
 * shadowOf(zone).
 */
package memberzone

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.BrivaNorState
import app.brivanor.BrivaNorState.BrivaNorMenuItem
import app.cms.AppConfig
import app.main.IntentTargetHandler
import app.membercard.BrivaNorItemViewHolder
import app.rewardpoint.RewardPointFragment
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.brivanor.BrivanorConsumeFragment
import com.torlanix.brivanor.models.MemberConsumeInfo
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import com.torlanix.web.WebFragment
import member.MemberTestSupport.Companion.waitUntil
import navigator.FragmentLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.MemberRoutesAccess
import start.StandInTestServer

@RunWith(RobolectricTestRunner::class)
class MemberZoneScreenTest {
    @Test
    fun signedOutTheMemberProfileLinkOffersTheSignInAndTheSignedInMemberSeesTheZone() {
        val server = StandInTestServer.start()
        try {
            // Signed out, the link must not navigate.
            AppConfig.setMemberId(0)
            val main = Robolectric.buildActivity(MainActivity::class.java).get()
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("torlanix://MemberProfile"))
            IntentTargetHandler(main).handleIntent(link)
            waitUntil { ShadowDialog.getLatestDialog() != null }
            // No activity is started; the sign-in dialog is shown instead.
            assertEquals(null, shadowOf(main).nextStartedActivity)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // After the positive button, the test waits until the app has signed in as member
            // 1001.
            waitUntil { AppConfig.getMemberId() == 1001 }
            // The same link, sent again, now starts the zone.
            IntentTargetHandler(main).handleIntent(link)
            val zone = Robolectric.buildActivity(FragmentLauncher.HostActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            val fragment = zone.supportFragmentManager.fragments.single() as BrivaNorFragmentV3
            waitUntil { fragment.adapter.items.any { it is BrivaNorState } }
        } finally {
            server.stop()
        }
    }

    @Test
    fun theMemberProfileLinkShowsTheZoneWhoseLineOfferCardShortcutsAndRowsWork() {
        val server = StandInTestServer.start()
        try {
            AppConfig.setMemberId(1001)
            vipmember.AppPreferencesHolder(null).apply {
                // The country code, cellphone and country profile id are saved in preferences
                // before the zone loads.
                saveCountryAndCellphone("886", "912345678")
                preferences.edit().putString("com.login.member.country.profile.id", "1").apply()
            }
            val main = Robolectric.buildActivity(MainActivity::class.java).get()
            IntentTargetHandler(main).handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("torlanix://MemberProfile")))
            val zone = Robolectric.buildActivity(FragmentLauncher.HostActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            val fragment = zone.supportFragmentManager.fragments.single() as BrivaNorFragmentV3
            waitUntil { fragment.adapter.items.any { it is BrivaNorState } }
            val list = zone.findViewById<RecyclerView>(R.id.brivanor_list)
            waitUntil { list.findViewById<View>(R.id.member_card_title) != null }
            // Each call takes the next started intent, so each check reads the intent its own
            // click produced.
            val started = { shadowOf(zone).nextStartedActivity }

            // The offer dialog appears some time after load, so the test waits for its fragment
            // tag.
            waitUntil { fragment.childFragmentManager.findFragmentByTag(BrivaNorFragmentV3.LINE_BINDING) != null }
            val lineOffer = fragment.childFragmentManager.findFragmentByTag(BrivaNorFragmentV3.LINE_BINDING) as DialogFragment
            assertEquals("100 points for binding LINE", lineOffer.dialog!!.findViewById<TextView>(android.R.id.message).text.toString())
            (lineOffer.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The dialog becomes null once dismissed, after the server has recorded the binding.
            waitUntil { MemberRoutesAccess.lineBound(server) && lineOffer.dialog == null }

            assertEquals("Mei Lin", list.findViewById<TextView>(R.id.member_card_hello_txt).text.toString())
            // Only the end of the text is checked, since something precedes the number.
            assertTrue(list.findViewById<TextView>(R.id.trades_total).text.endsWith("12,890"))
            assertEquals("Updated 2026/12/01 08:00", list.findViewById<TextView>(R.id.member_card_trades_content_date).text.toString())
            list.findViewById<View>(R.id.member_card_title).performClick()
            assertEquals(MemberCardManagerActivity::class.java.name, started().component?.className)
            list.findViewById<View>(R.id.member_card_trades_part).performClick()
            val summary = started()
            // Fragments are launched by class name under "navigator.fragment", with their
            // arguments bundled under "navigator.arguments".
            assertEquals(BrivanorConsumeFragment::class.java.name, summary.getStringExtra("navigator.fragment"))
            val rows = summary.getBundleExtra("navigator.arguments")!!.getParcelableArrayList<MemberConsumeInfo>(BrivanorConsumeFragment.ARG_CONSUME_LIST)!!
            // The first consume row carries the same total as the card.
            assertTrue(rows.first().value.endsWith("12,890"))
            list.findViewById<View>(R.id.member_card_edit_button).performClick()
            // The edit button opens a dialog, and its camera option starts image capture.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.camera).performClick()
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started().action)

            // The list scrolls to the shortcuts item so its views get bound; the wait below lets
            // layout run.
            list.scrollToPosition(fragment.adapter.items.indexOf(com.torlanix.brivanor.v3.BrivaNorAdapter.ShortcutsItem))
            waitUntil { list.findViewById<View>(R.id.member_zone_shortcut_trades) != null }
            list.findViewById<View>(R.id.member_zone_shortcut_trades).performClick()
            // The trades shortcut opens a web fragment whose URL ends in the trades history path.
            assertTrue(started().getStringExtra(WebFragment.ARG_URL)!!.endsWith("web/TradesHistoryWebFragment"))

            val reward = fragment.adapter.items.indexOfFirst { (it as? BrivaNorState)?.menuItem == BrivaNorMenuItem.RewardPoint }
            list.scrollToPosition(reward)
            // The wait lasts until that position is bound by the menu-row holder type.
            waitUntil { list.findViewHolderForAdapterPosition(reward) is BrivaNorItemViewHolder }
            list.findViewHolderForAdapterPosition(reward)!!.itemView.performClick()
            assertEquals(RewardPointFragment::class.java.name, started().getStringExtra("navigator.fragment"))

            val points = fragment.adapter.items.indexOfFirst { (it as? BrivaNorState)?.menuItem == BrivaNorMenuItem.LoyaltyPoint }
            list.scrollToPosition(points)
            waitUntil { list.findViewHolderForAdapterPosition(points) is BrivaNorItemViewHolder }
            list.findViewHolderForAdapterPosition(points)!!.itemView.performClick()
            // The loyalty row is pushed into the same host's fragment manager instead of starting
            // an activity.
            waitUntil { zone.supportFragmentManager.fragments.any { it is MemberLoyaltyPointFragment } }
            zone.onBackPressed()
            // Back pops the loyalty fragment, leaving the zone fragment as the only one, and the
            // activity stays open.
            waitUntil { zone.supportFragmentManager.fragments.singleOrNull() === fragment }
            assertTrue(!zone.isFinishing)
        } finally {
            server.stop()
        }
    }
}
