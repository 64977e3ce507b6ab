/*
 * Shows the notification settings screen in a bare FragmentActivity against the server started
 * before each test. Each test sets the member id and may preset push or email switches through
 * MemberRoutesAccess, then opens the fragment. It waits on repository state or preferences before
 * reading adapter items. clickRow lays out the list and taps a row. The tests check that switches
 * mirror the server, that taps are sent back, that the referee row fills in, and that signed-out
 * email switches neither toggle nor accept input.
 */
package member

import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.cms.AppConfig
import app.notify.NotifySettingsFragment
import com.torlanix.R
import listitem.model.CheckableItem
import listitem.model.TitleSummaryItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.MemberRoutesAccess

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val support = MemberTestSupport()

    @Before
    fun setUp() {
        support.start()
    }

    @After
    fun tearDown() = support.stop()

    private fun open(): NotifySettingsFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NotifySettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun NotifySettingsFragment.clickRow(position: Int) {
        val list = requireView().findViewById<RecyclerView>(R.id.settings_recycler_view)
        list.measure(0, 0)
        // A list this tall gives every row a holder, so the non-null assertion holds for any valid
        // position.
        list.layout(0, 0, 1080, 20000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun pushSwitchesFollowTheServerAndATapIsSentBack() {
        AppConfig.setMemberId(1001)
        // The price-drop push is off on the server before the screen loads, so the switch must
        // start unchecked.
        MemberRoutesAccess.setPush(support.server, "TraceList", false)
        val fragment = open()
        // A lambda, so each call finds the item anew in the adapter's current list.
        val priceDrop = { fragment.adapter.items.first { it.title == fragment.getString(R.string.product_notification) } }
        // The test waits for a return code, which is set once the push settings have loaded.
        MemberTestSupport.waitUntil { fragment.repository.state.returnCode != null }
        assertFalse(priceDrop().isChecked)
        fragment.clickRow(fragment.adapter.items.indexOf(priceDrop()))
        // The wait ends when the server holds the new value, so the tap was sent.
        MemberTestSupport.waitUntil { MemberRoutesAccess.push(support.server, "TraceList") }
        assertTrue((priceDrop() as CheckableItem).isChecked)
    }

    @Test
    fun emailSettingsLoadAndTheSmsSwitchIsSaved() {
        AppConfig.setMemberId(1001)
        val fragment = open()
        val prefs = fragment.repository.settings.listener
        // The test waits until the email data has been saved to preferences before reading
        // individual flags.
        MemberTestSupport.waitUntil { prefs.prefs.contains("pref_email_notify_data") }
        assertTrue(prefs.isEnabled("pref_email_promotion", prefs.prefs))
        assertFalse(prefs.isEnabled("pref_sms_promote", prefs.prefs))
        val sms = fragment.adapter.items.indexOfFirst { it.title == fragment.getString(R.string.setting_sms_promote_title) }
        fragment.clickRow(sms)
        // The tap on the SMS row is saved to the server as IsEnableEdmSMS true.
        MemberTestSupport.waitUntil { MemberRoutesAccess.email(support.server)["IsEnableEdmSMS"] == true }
    }

    @Test
    fun refereeRowShowsTheBoundStoreAndName() {
        AppConfig.setMemberId(1001)
        val fragment = open()
        val refereeRow = { fragment.adapter.items.firstOrNull { it.title == fragment.getString(R.string.referee) } }
        // The row changes type once loaded, so the test waits until it is a TitleSummaryItem.
        MemberTestSupport.waitUntil { refereeRow() is TitleSummaryItem }
        // The summary joins the bound store and the referee's name with a space.
        assertEquals("Taipei Main Store Amy Chen", refereeRow()!!.summary)
    }

    @Test
    fun signedOutEmailSwitchesStayAsTheyAre() {
        // Member id 0 is the signed-out case.
        AppConfig.setMemberId(0)
        val fragment = open()
        val row = fragment.adapter.items.indexOfFirst { it.title == fragment.getString(R.string.setting_email_promotion_title) }
        val before = fragment.adapter.items[row].isChecked
        fragment.clickRow(row)
        // The tap leaves the checked state unchanged.
        assertEquals(before, fragment.adapter.items[row].isChecked)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.settings_recycler_view)
        // The row's checkbox is also disabled.
        assertFalse(list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<CheckBox>(R.id.setting_item_checkbox).isEnabled)
    }
}
