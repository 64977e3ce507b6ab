/*
 * Drives the member card manager screen against a shared store that the tests inspect. Each test
 * signs the member in by writing their phone to the login preferences, opens the card list and
 * clicks the third row to reach the bind form. From there it checks code validation, a successful
 * bind with its point transfer offer, and an unknown code. It also covers the forgotten-card flow
 * with its SMS code, countdown, send limit and expiry.
 */
package cards

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.R
import com.torlanix.brivanor.v3.cardmanager.CardManagerAdapter
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Binding a card by its code, and the forgotten-card flow behind the bind screen. */
@RunWith(RobolectricTestRunner::class)
class BindCardTest : CardsTestSupport() {
    private lateinit var activity: MemberCardManagerActivity

    @Before
    fun signedInMember() {
        // commit() writes synchronously, so the phone is in place before any screen reads it.
        app.getSharedPreferences("com.login.member", 0).edit().putString("com.login.member.cellphone", store.memberPhone).commit()
    }

    /**
     * Waits until the topmost fragment is a T. The safe cast keeps returning null while another
     * fragment is on top.
     */
    private inline fun <reified T> fragment(): T = await { activity.supportFragmentManager.fragments.lastOrNull() as? T }

    private fun list() = await {
        // The list counts as ready only when the adapter has items and rows are laid out, so a
        // click can find a view holder.
        activity.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 && it.childCount > 0 }
    }

    private fun openBind(): MemberBindCardFragment {
        activity = Robolectric.buildActivity(MemberCardManagerActivity::class.java).setup().get()
        val list = list()
        // Scrolling to the bind row and idling first makes sure its view holder exists before the
        // click.
        list.scrollToPosition(2)
        idle()
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        return fragment()
    }

    private fun MemberBindCardFragment.submit(code: String) {
        binding.cardCodeEditText.setText(code)
        binding.bindButton.performClick()
        idle()
    }

    @Test
    fun aBlankOrWrongLengthCodeIsRefusedBeforeAnyCall() {
        val bind = openBind()
        // A blank code and a five-character code each set their own error. Retyping a
        // four-character code hides the error, and none of these attempts reached the store.
        assertEquals("Enter the last 4 characters of your card number.", bind.binding.bindHint.text)
        bind.submit("  ")
        assertEquals(bind.getString(R.string.member_card_manager_bind_card_code_empty), bind.binding.applicantIdInputError.text)
        bind.submit("00003")
        assertEquals(bind.getString(R.string.member_card_manager_bind_card_code_length), bind.binding.applicantIdInputError.text)
        bind.binding.cardCodeEditText.setText("0003")
        assertEquals(View.GONE, bind.binding.applicantIdInputError.visibility)
        assertFalse("C0003" in store.boundCodes())
    }

    @Test
    fun aBoundCardReturnsToTheListAndOffersItsPointsToTheDefaultCard() {
        openBind().submit("0003")
        val offer = awaitDialog()
        // The offer names the points, the card type and the default card C0001. Accepting it is
        // expected to move the points, leaving C0001 at 135.
        assertEquals(activity.getString(R.string.member_card_manager_bind_card_success_popup_message, "15", "Gold card", "C0001"), offer.message)
        assertTrue("C0003" in store.boundCodes())
        offer.click(DialogInterface.BUTTON_POSITIVE)
        awaitDialog(offer)
        assertEquals(135, store.point("C0001"))
        assertTrue(activity.supportFragmentManager.fragments.none { it is MemberBindCardFragment })
    }

    @Test
    fun aCodeOfNoCardShowsTheBindFailPopup() {
        openBind().submit("9999")
        assertEquals(activity.getString(R.string.member_card_manager_bind_card_fail_popup_message), awaitDialog().message)
        assertEquals(listOf("C0001", "C0002"), store.boundCodes())
    }

    private fun openVerify(): VerifyCodeFragment {
        val bind = openBind()
        // The link is awaited until visible before the click, and the toast confirms that the
        // verify screen sent a code.
        await { bind.binding.forgetCard.takeIf { it.visibility == View.VISIBLE } }.performClick()
        val verify = fragment<VerifyCodeFragment>()
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == activity.getString(R.string.forget_member_card_verify_code_sent) } }
        return verify
    }

    private fun VerifyCodeFragment.enter(code: String) {
        binding.verifyCodeField.setText(code)
        binding.confirmButton.performClick()
    }

    @Test
    fun forgottenCardsAreFoundWithTheSmsCodeAndBound() {
        val verify = openVerify()
        // A wrong code must show the warning. The code the store issued for the phone then opens
        // the forgotten card list.
        verify.enter("0000")
        await { verify.binding.verifyCodeWarning.takeIf { it.visibility == View.VISIBLE } }
        verify.enter(store.codes[store.memberPhone]!!.code)
        val forgotten = fragment<ForgottenMemberCardBindFragment>()
        assertEquals(listOf("C0003"), forgotten.adapter.items.map { it.cardCode })
        val rows = forgotten.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        await { rows.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        forgotten.requireView().findViewById<View>(R.id.bind_button).performClick()
        // After the bind result toast, the list must refresh to four rows, three of them normal
        // cards.
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == activity.getString(R.string.forget_member_card_bind_result, 1, 0) } }
        assertEquals(listOf("C0001", "C0002", "C0003"), store.boundCodes())
        val adapter = await { (list().adapter as CardManagerAdapter).takeIf { it.itemCount == 4 } }
        assertEquals(3, adapter.items.count { it.type == CardManagerAdapter.ViewType.Normal })
    }

    @Test
    fun theCountdownEndsWithTheOtherWaysAndTheCodesRunOut() {
        val verify = openVerify()
        val shown = verify.binding.countDownText.text.toString()
        // The countdown may already have ticked once, so both 59 and 60 are accepted.
        assertTrue(listOf("59", "60").any { shown == activity.getString(R.string.forget_member_card_verify_code_not_receive_count_down, it) })
        // Advancing the main looper by 61 seconds ends the countdown and shows the other ways to
        // get a code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(View.VISIBLE, verify.binding.notReceiveCodeLayout.visibility)
        verify.binding.verifyCodeByVoiceBtn.performClick()
        await { verify.binding.countDownText.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(VerifyCodeFragment.SendType.Voice, verify.sendType)
        // A send count of 3 makes the next resend hit the store's limit, which must disable SMS
        // and the resend button.
        store.codesSent[store.memberPhone] = 3
        verify.binding.resendVerifyCodeBtn.performClick()
        val limit = awaitDialog()
        assertEquals(activity.getString(R.string.forget_member_card_verify_code_limit_popup_message), limit.message)
        assertFalse(verify.smsEnabled)
        assertFalse(verify.binding.resendVerifyCodeBtn.isEnabled)
    }

    @Test
    fun anExpiredCodeOffersToSendANewOne() {
        val verify = openVerify()
        val sent = store.codes[store.memberPhone]!!
        // Moves the issue time six minutes back so that the store treats the code as expired.
        sent.issuedAt -= 6 * 60 * 1000
        verify.enter(sent.code)
        awaitDialog().click(DialogInterface.BUTTON_POSITIVE)
        // Accepting the dialog must make the store issue a new code. The identity check tells it
        // apart from the old one.
        await { store.codes[store.memberPhone]?.takeIf { it !== sent } }
    }
}
