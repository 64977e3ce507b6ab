/*
 * Drives MemberCardManagerActivity under Robolectric against the StandInServer that
 * CardsTestSupport starts. It covers the card list, choosing a default card, removing a card with
 * or without moving its points, the point-transfer sheet, the barcode dialog and a list that fails
 * to load. open() reaches the screen the way the member zone does: a bare FragmentActivity calls
 * BrivaNorNavigator, and the intent it records is then built into the card manager. Each test
 * checks the rendered rows, toasts and dialogs against the server's data read through `store`. The
 * point numbers assume C0001 holds 120 and C0002 holds 30, so a transfer gives 150.
 */
package cards

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.brivanor.consume.BrivaNorNavigator
import androidx.recyclerview.widget.RecyclerView
import app.main.R
import com.torlanix.brivanor.v3.cardmanager.CardManagerAdapter
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import com.torlanix.brivanor.v3.cardmanager.pointtransfer.CardPointTransferBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CardManagerTest : CardsTestSupport() {
    /**
     * Set by open(), or built directly in aListThatCannotLoadShowsTheErrorAndLeaves. list() and
     * every getString call read it, so it must be assigned before them.
     */
    private lateinit var activity: MemberCardManagerActivity

    /** As the member zone opens it: through the member card's navigator. */
    private fun open(): RecyclerView {
        // A bare host activity gives the navigator a context whose started intents Robolectric
        // records.
        val zone = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        BrivaNorNavigator().open(zone)
        // nextStartedActivity hands back the intent the navigator started, extras included, so the
        // screen starts with what the navigator attached.
        activity = Robolectric.buildActivity(MemberCardManagerActivity::class.java, shadowOf(zone).nextStartedActivity).setup().get()
        return list()
    }

    /**
     * Polls until the RecyclerView exists, its adapter has at least one item (or exactly `count`
     * when given) and a child is laid out. For example, list(2) after a removal waits for the
     * adapter to drop from three items (two cards plus the bind row) to two.
     */
    private fun list(count: Int? = null): RecyclerView = await {
        activity.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { r ->
            val n = r.adapter?.itemCount ?: 0
            n > 0 && (count == null || n == count) && r.childCount > 0
        }
    }

    private fun RecyclerView.at(position: Int): View {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out. Scrolling
        // and then idling the looper runs the layout pass, and the `!!` fails the test if the row
        // still has no holder.
        scrollToPosition(position)
        idle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Finds the row by card code. An unknown code gives index -1, and at(-1) then fails on the
     * `!!`.
     */
    private fun RecyclerView.row(code: String): View = at((adapter as CardManagerAdapter).items.indexOfFirst { it.code == code })

    /**
     * Keeps only Normal items, so the trailing bind-card row never shows up in the code lists.
     */
    private fun RecyclerView.cards() = (adapter as CardManagerAdapter).items.filter { it.type == CardManagerAdapter.ViewType.Normal }

    @Test
    fun listsTheMembersCardsWithPointsAndTheBindRow() {
        val list = open()
        assertEquals(listOf("C0001", "C0002"), list.cards().map { it.code })
        val first = list.row("C0001")
        assertEquals("Gold card", first.findViewById<TextView>(R.id.card_title).text)
        assertEquals("120 pts", first.findViewById<TextView>(R.id.point).text)
        // Compares the point-conversion text exactly as the adapter renders it.
        assertEquals("/NT$12", first.findViewById<TextView>(R.id.point_transform_value).text)
        assertEquals("NT$500", first.findViewById<TextView>(R.id.stored_value).text)
        // Only the second card offers the delete button in this data set.
        assertEquals(View.GONE, first.findViewById<View>(R.id.delete).visibility)
        assertEquals(View.VISIBLE, list.row("C0002").findViewById<View>(R.id.delete).visibility)
        // Position 2 is the row after the two cards, and it renders as a plain TextView holding
        // the bind-card label.
        assertEquals(activity.getString(R.string.member_card_manager_bind_card), (list.at(2) as TextView).text)
    }

    @Test
    fun tappingACardMakesItTheDefault() {
        open().row("C0002").performClick()
        // Waiting for the success toast makes sure the set-default request has finished before the
        // server store is read.
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == activity.getString(R.string.member_card_manager_set_default_card_success) } }
        assertTrue(store.isDefault("C0002"))
        assertFalse(store.isDefault("C0001"))
        // The list reloads on its own after success, so it is polled until C0002 carries the
        // default flag.
        await { list().cards().firstOrNull { it.isDefault && it.code == "C0002" } }
        // The chosen default is also written to the "com.login.member" shared preferences under
        // the default-card key.
        assertEquals("C0002", app.getSharedPreferences("com.login.member", 0).getString("com.login.member.default.card.code", null))
    }

    @Test
    fun removingACardCanMoveItsPointsToTheDefaultCardFirst() {
        open().row("C0002").findViewById<View>(R.id.delete).performClick()
        // The positive button of the removal prompt moves the 30 points to the default card before
        // unbinding.
        awaitDialog().click(DialogInterface.BUTTON_POSITIVE)
        val done = awaitDialog()
        assertEquals(activity.getString(R.string.member_card_manager_transfer_point_success_popup_message, "30", "Gold card", "C0001"), done.message)
        assertFalse("C0002" in store.boundCodes())
        // 120 + 30 = 150 on the card that received the points.
        assertEquals(150, store.point("C0001"))
        done.click(DialogInterface.BUTTON_POSITIVE)
        // Closing the success popup reloads the list, and list(2) waits for one card plus the bind
        // row.
        assertEquals(listOf("C0001"), list(2).cards().map { it.code })
    }

    @Test
    fun removingACardWithoutMovingItsPoints() {
        open().row("C0002").findViewById<View>(R.id.delete).performClick()
        // The neutral button unbinds without a transfer, so C0001 keeps its 120 points.
        awaitDialog().click(DialogInterface.BUTTON_NEUTRAL)
        val done = awaitDialog()
        assertEquals(activity.getString(R.string.member_card_manager_unbind_success_popup_message, "Store card", "C0002", "30"), done.message)
        assertEquals(120, store.point("C0001"))
        assertFalse("C0002" in store.boundCodes())
    }

    @Test
    fun aCardTheShopRefusesToRemoveShowsTheFailPopup() {
        // With no points to move, the prompt is the plain unbind popup whose title is checked
        // below.
        store.setPoint("C0002", 0)
        open().row("C0002").findViewById<View>(R.id.delete).performClick()
        val confirm = awaitDialog()
        assertEquals(activity.getString(R.string.member_card_manager_unbind_popup_title), confirm.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        // Unbinding on the server while the prompt is open makes the screen's own unbind request
        // fail.
        store.unbind("C0002")
        confirm.click(DialogInterface.BUTTON_POSITIVE)
        // Passing `confirm` skips the prompt itself, so the wait ends only on the new fail popup.
        assertEquals(activity.getString(R.string.member_card_manager_unbind_fail_popup_message), awaitDialog(confirm).message)
        assertEquals(listOf("C0001"), store.boundCodes())
    }

    @Test
    fun pointsMoveToTheCardChosenInTheSheet() {
        open().row("C0002").findViewById<View>(R.id.point_transfer_layout).performClick()
        // The sheet is added by a fragment transaction, so it is polled for by its tag.
        val sheet = await { activity.supportFragmentManager.findFragmentByTag("CardPointTransferBottomSheet") as CardPointTransferBottomSheet? }
        // The only other card, C0001, is preselected as the target.
        assertEquals(listOf("C0001"), sheet.adapter.items.filter { it.isSelected }.map { it.cardNumber })
        sheet.requireView().findViewById<View>(R.id.confirm_button).performClick()
        val confirm = awaitDialog()
        assertEquals(activity.getString(R.string.member_card_manager_transfer_point_popup_message, "30", "Gold card", "C0001"), confirm.message)
        confirm.click(DialogInterface.BUTTON_POSITIVE)
        // The success popup repeats the amount, target name and code, and the points then read 150
        // and 0.
        assertEquals(activity.getString(R.string.member_card_manager_transfer_point_success_popup_message, "30", "Gold card", "C0001"), awaitDialog(confirm).message)
        assertEquals(150, store.point("C0001"))
        assertEquals(0, store.point("C0002"))
    }

    @Test
    fun theBarcodeIconShowsTheCardNumberForTheScanner() {
        open().row("C0001").findViewById<View>(R.id.icon_barcode).performClick()
        // The consume dialog is a DialogFragment found by tag. Its inner dialog holds the
        // card_code view.
        val dialog = await { activity.supportFragmentManager.findFragmentByTag("BrivaNorConsumeDialog") as DialogFragment? }
        assertEquals("C0001", dialog.dialog!!.findViewById<TextView>(R.id.card_code).text)
    }

    @Test
    fun aListThatCannotLoadShowsTheErrorAndLeaves() {
        // With both cards unbound before the activity starts, loading fails. The system-busy alert
        // appears, and its OK button finishes the activity.
        listOf("C0001", "C0002").forEach { store.unbind(it) }
        activity = Robolectric.buildActivity(MemberCardManagerActivity::class.java).setup().get()
        val error = awaitDialog()
        assertEquals(activity.getString(R.string.alert_system_busy), error.message)
        error.click(DialogInterface.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }
}
