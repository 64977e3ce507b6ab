/*
 * Follows the invite deep link as member 1001. The link is handed to IntentTargetHandler, and each
 * started intent is replayed into a new host activity, first for the invite screen and then for
 * its records. The server is started inside the test and stopped in finally. The test checks the
 * invite code, the rules link wrapped as a full-URL deep link, the split of records into
 * in-progress and complete lists, and the two tab titles.
 */
package memberzone

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import app.cms.AppConfig
import app.main.IntentTargetHandler
import app.record.InviteCodeRecord
import com.google.android.material.tabs.TabLayout
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.invitecode.record.InviteCodeRecordFragment
import member.MemberTestSupport.Companion.waitUntil
import navigator.FragmentLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StandInTestServer

@RunWith(RobolectricTestRunner::class)
class InviteTest {
    @Test
    fun theInviteLinkShowsTheCodeAndItsRecordsOpenInTwoTabs() {
        val server = StandInTestServer.start()
        try {
            AppConfig.setMemberId(1001)
            // MainActivity is only built, not set up, because it serves just as the handler's
            // context and to capture started intents.
            val main = Robolectric.buildActivity(MainActivity::class.java).get()
            IntentTargetHandler(main).handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("torlanix://MGOInvitingFriends")))
            val invite = Robolectric.buildActivity(FragmentLauncher.HostActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            // The safe call lets the wait run before the view exists; the null text then reads as
            // "null" and the wait continues.
            waitUntil { invite.findViewById<TextView>(R.id.invite_code_text)?.text.toString() == "AMY2024" }

            invite.findViewById<TextView>(R.id.invite_code_rules).performClick()
            // The rules page's full URL is encoded and appended to the FullUrl deep link.
            assertEquals("torlanix://FullUrl/" + Uri.encode(server.baseUrl() + "web/InviteRules"), shadowOf(invite).nextStartedActivity.dataString)
            invite.findViewById<TextView>(R.id.invite_code_records).performClick()
            val records = Robolectric.buildActivity(FragmentLauncher.HostActivity::class.java, shadowOf(invite).nextStartedActivity).setup().get()
            val fragment = records.supportFragmentManager.fragments.single() as InviteCodeRecordFragment
            // The records count as loaded only once both lists have their sizes: one in progress
            // and two complete.
            waitUntil { fragment.adapter.firstList?.size == 1 && fragment.adapter.secondList?.size == 2 }
            assertEquals("Amy", fragment.adapter.firstList!![0]!!.name.substringBefore(' '))
            // The processing time begins with the expected day followed by a space, so a time of
            // day follows.
            assertTrue((fragment.adapter.firstList!![0] as InviteCodeRecord.Processing).processingTime.startsWith("2025/12/17 "))
            assertEquals(listOf(true, true), fragment.adapter.secondList!!.map { it is InviteCodeRecord.Complete })
            val tabs = records.findViewById<TabLayout>(R.id.invite_code_record_tabs)
            // The first tab title is a literal string, while the second comes from resources.
            assertEquals(listOf("In progress", records.getString(R.string.invite_code_record_complete_list_title)), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        } finally {
            server.stop()
        }
    }
}
