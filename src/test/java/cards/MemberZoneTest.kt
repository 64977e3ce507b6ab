/*
 * Exercises member-zone screens that are hosted by FragmentLauncher.HostActivity: the consumption
 * summary and its per-store detail, the sign-up settings with the open-card gift dialog, the
 * BrivanorDataSaver cache and the password change. launched() runs a navigation call against the
 * application context, takes the intent it recorded and builds the host activity from it, so each
 * screen starts from the intent its real entry point produces. Server-backed data such as the
 * member's details and the password answers comes from the store.
 */
package cards

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.rules.BrivanorDataSaver
import app.cms.AppConfig
import app.main.R
import com.torlanix.brivanor.BrivanorOtherConsumeFragment
import com.torlanix.brivanor.BrivanorSettingFragment
import com.torlanix.brivanor.MemberConsumeType
import com.torlanix.brivanor.MemberzonChangePasswordFragment
import com.torlanix.brivanor.models.MemberConsumeInfo
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import navigation.NavigationHelper
import navigator.FragmentLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The member-zone screens of the area: consumption summary, sign-up settings with the open-card gift, password. */
@RunWith(RobolectricTestRunner::class)
class MemberZoneTest : CardsTestSupport() {
    /**
     * Each call takes the application's next recorded intent, so `start` must start exactly the
     * screen wanted.
     */
    private fun launched(start: () -> Unit): FragmentActivity {
        start()
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(FragmentLauncher.HostActivity::class.java, intent).setup().get()
    }

    /**
     * Builds one summary row. The type is stored by its name string, and `other` marks a row that
     * leads on to more detail.
     */
    private fun info(type: MemberConsumeType, title: String, value: String, other: Boolean = false) =
        MemberConsumeInfo().apply { this.type = type.getName(); this.title = title; this.value = value; hasOtherConsume = other }

    @Test
    fun theConsumptionSummaryOpensTheStoreSpendingFromItsStoreRow() {
        val summary = launched {
            // The first list fills the summary. The second, a single location row, is shown only
            // after the store row is tapped.
            NavigationHelper.toConsumeDetail(app, arrayListOf(
                info(MemberConsumeType.TOTAL, "Total ", "NT$1,500"),
                info(MemberConsumeType.STORE, "In store ", "NT$1,000", other = true),
                info(MemberConsumeType.FOOTER, "Updated 2024/05/01", ""),
            ), arrayListOf(info(MemberConsumeType.LOCATION, "Taipei shop ", "NT$600")), "Spending")
        }
        assertEquals("Spending", summary.title)
        // Waits until all three summary rows are laid out.
        val rows = await { summary.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.childCount == 3 } }
        // The row shows the title and value joined: "Total " + "NT$1,500".
        assertEquals("Total NT$1,500", rows.getChildAt(0).findViewById<TextView>(R.id.consume_text).text.toString())
        // The footer row renders as a plain TextView.
        assertEquals("Updated 2024/05/01", (rows.getChildAt(2) as TextView).text)
        assertEquals(View.GONE, rows.getChildAt(0).findViewById<View>(R.id.consume_arrow).visibility)
        val store = rows.getChildAt(1)
        // Only the row flagged with other consumption shows the arrow.
        assertEquals(View.VISIBLE, store.findViewById<View>(R.id.consume_arrow).visibility)
        // Tapping the store row starts another host activity, which holds
        // BrivanorOtherConsumeFragment with the location rows.
        val other = launched { store.performClick() }
        assertTrue(other.supportFragmentManager.fragments.single() is BrivanorOtherConsumeFragment)
        val otherRows = await { other.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.childCount == 1 } }
        assertEquals("Taipei shop NT$600", otherRows.getChildAt(0).findViewById<TextView>(R.id.consume_text).text.toString())
    }

    private fun openSettings(): FragmentActivity = launched {
        // The member id is set before launch so the settings load for member 1001.
        AppConfig.setMemberId(1001)
        FragmentLauncher.create(BrivanorSettingFragment::class.java).start(app)
    }

    @Test
    fun signUpSettingsShowTheVipItemsThenOfferTheOpenCardGift() {
        // Puts member 1001 in store.phantoms. In this setup the screen is expected to prompt for
        // member details.
        store.phantoms.add(1001)
        val settings = openSettings()
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Please fill in your member details." } }
        // The two custom items come from the member's server data. The first item's value is the
        // stored name.
        val items = await { settings.findViewById<android.view.ViewGroup>(R.id.custom_info).takeIf { it.childCount == 2 } }
        assertEquals("Mei Lin", items.getChildAt(0).findViewById<TextView>(R.id.value).text)
        settings.findViewById<View>(R.id.confirm_button).performClick()
        val gift = awaitDialog()
        assertEquals(settings.getString(R.string.brivanor_setting_registration_open_card_title), gift.findViewById<TextView>(R.id.open_card_msg)!!.text)
        // The negative button closes the gift offer and finishes the settings, recording
        // isOpenFlowCheckMemberInfo in the saver.
        gift.click(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(settings.isFinishing)
        assertTrue(BrivanorDataSaver().isOpenFlowCheckMemberInfo)
    }

    @Test
    fun withoutAGiftTheSettingsCloseAtOnce() {
        // With no open-card gift on the server, confirming finishes the screen without a dialog.
        store.openCardPresent = false
        val settings = openSettings()
        settings.findViewById<View>(R.id.confirm_button).performClick()
        await { settings.takeIf { it.isFinishing } }
    }

    @Test
    fun theMemberZoneCacheReadsBackWhatWasStored() {
        val saver = BrivanorDataSaver()
        // A new test starts with nothing cached and the open-flow flag false.
        assertNull(saver.vipMemberDisplaySettings)
        assertFalse(saver.isOpenFlowCheckMemberInfo)
        // Setting the display settings through the saver and reading them back checks that the
        // value survives the round trip.
        saver.vipMemberDisplaySettings = VIPMemberDisplaySettings(data = VIPMemberDisplaySettingsData(IsShowLoyaltyPointInfo = true))
        assertTrue(saver.vipMemberDisplaySettings.data!!.IsShowLoyaltyPointInfo)
    }

    @Test
    fun changingThePasswordShowsTheServicesAnswer() {
        val screen = launched { FragmentLauncher.create(MemberzonChangePasswordFragment::class.java).start(app) }
        val message = screen.findViewById<TextView>(R.id.message)
        // Clearing the message first makes await wait for the new answer instead of returning the
        // previous one.
        fun submit(old: String, new: String): String {
            message.text = ""
            screen.findViewById<EditText>(R.id.old_password).setText(old)
            screen.findViewById<EditText>(R.id.new_password).setText(new)
            screen.findViewById<View>(R.id.confirm_button).performClick()
            return await { message.text.toString().takeIf { it.isNotEmpty() } }
        }
        // The first attempt uses the wrong old password. The second uses the store's, after which
        // the store holds the new one.
        assertEquals("The current password is wrong.", submit("nope", "new-password"))
        assertEquals("Your password is changed.", submit("secret1", "new-password"))
        assertEquals("new-password", store.password())
    }
}
