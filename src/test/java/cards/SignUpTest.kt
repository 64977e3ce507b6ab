/*
 * Tests the sign-up that follows a Facebook or LINE sign-in in LoginMainActivity. The phone number
 * is checked first, then registration runs, then, for Facebook, the verify code. open() starts the
 * activity with an access token and a login type. checkPhone types a number and taps check.
 * settingsOpened waits for the next started activity and checks that it is the
 * BrivanorSettingFragment host, that the login activity is finishing and that AppConfig now holds
 * the member id the store gave that phone. Further tests reach the sign-up through the
 * Router.LOGIN dialog, follow a new member into the member zone and check
 * PhantomMemberService.sendToCart.
 */
package cards

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import app.cms.AppConfig
import app.main.IntentTargetHandler
import app.main.R
import brivanor.PhantomMemberService
import cartview.CartView
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.MainActivity
import com.torlanix.brivanor.BrivanorSettingFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import navigator.FragmentLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import router.Router
import rx.DisposableHolder

/** Sign-up after a social sign-in, with the phone verify code, and the member service's send-to-cart. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest : CardsTestSupport() {
    private lateinit var activity: LoginMainActivity

    /**
     * The token and login type go in as extras, and the sign-up flow reads them.
     */
    private fun open(token: String, type: Int) {
        activity = Robolectric.buildActivity(LoginMainActivity::class.java, Intent(app, LoginMainActivity::class.java)
            .putExtra(LoginMainActivity.EXTRA_ACCESS_TOKEN, token).putExtra(LoginMainActivity.EXTRA_LOGIN_TYPE, type)).setup().get()
    }

    private fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /**
     * Idling after the tap runs the click's posted work before the next step.
     */
    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    private fun checkPhone(phone: String) {
        type(R.id.phone_edit_text, phone)
        click(R.id.check_phone_button)
    }

    /** The sign-up settings open for the member who signed up with [phone], now signed in. */
    private fun settingsOpened(phone: String) = await { shadowOf(activity).nextStartedActivity }.also {
        // The host activity is told which fragment to show through the "navigator.fragment" extra.
        assertEquals(FragmentLauncher.HostActivity::class.java.name, it.component!!.className)
        assertEquals(BrivanorSettingFragment::class.java.name, it.getStringExtra("navigator.fragment"))
        assertTrue(activity.isFinishing)
        // store.memberIds maps each signed-up phone to its member id.
        assertEquals(store.memberIds[phone], AppConfig.getMemberId())
    }

    @Test
    fun facebookSignUpChecksThePhoneThenConfirmsItsCode() {
        open("fb-token-1", SocialSignInRegisterFragment.LOGIN_TYPE_FACEBOOK)
        // A malformed number is refused with a dialog before any member lookup.
        checkPhone("12345")
        assertEquals("Please enter a mobile number like 0912345678.", awaitDialog().message)
        // The store's existing member phone gives an inline error and keeps register disabled.
        checkPhone(store.memberPhone)
        await { activity.findViewById<TextView>(R.id.phone_error).text.takeIf { it == "This number is already a member's." } }
        assertTrue(!activity.findViewById<View>(R.id.register_button).isEnabled)
        // An unused number enables register once the check answers.
        checkPhone("0987654321")
        await { activity.findViewById<View>(R.id.register_button).takeIf { it.isEnabled } }
        click(R.id.register_button)
        await { activity.supportFragmentManager.fragments.lastOrNull() as? LoginThirdPartyPhoneVerifyFragment }
        // A wrong code shows the inline warning, and the verify screen stays open.
        type(R.id.verify_code_field, "0000")
        click(R.id.confirm_button)
        await { activity.findViewById<TextView>(R.id.verify_code_warning).text.takeIf { it == "The code is wrong." } }
        // store.codes holds, per phone, the record of the code sent. Typing its code completes
        // sign-up.
        type(R.id.verify_code_field, store.codes["0987654321"]!!.code)
        click(R.id.confirm_button)
        settingsOpened("0987654321")
    }

    @Test
    fun lineSignUpRefusesABadInvitationCodeAndSignsUpWithAMembersCode() {
        // On the LINE path, register goes straight to sign-up with no verify step.
        open("line-token-1", SocialSignInRegisterFragment.LOGIN_TYPE_LINE)
        checkPhone("0911111111")
        await { activity.findViewById<View>(R.id.register_button).takeIf { it.isEnabled } }
        // An invalid invitation code blocks registration with a dialog, and the same screen can
        // retry.
        type(R.id.invitation_code_edit_text, "BAD")
        click(R.id.register_button)
        val refused = awaitDialog()
        assertEquals("The invitation code is not valid.", refused.message)
        type(R.id.invitation_code_edit_text, "AMY2024")
        click(R.id.register_button)
        // settingsOpened runs its checks and returns the intent, which is built into the settings
        // screen.
        val settings = Robolectric.buildActivity(FragmentLauncher.HostActivity::class.java, settingsOpened("0911111111")).setup().get()
        val items = await { settings.findViewById<ViewGroup>(R.id.custom_info).takeIf { it.childCount == 2 } }
        // A new member has no value yet in the first custom item.
        assertEquals("", items.getChildAt(0).findViewById<TextView>(R.id.value).text.toString())
        // Done saves the settings: the member zone then shows the new member, with no card, tier, points or orders yet.
        settings.findViewById<View>(R.id.confirm_button).performClick()
        // Passing `refused` skips the earlier dialog so the wait ends on the open-card gift
        // dialog. Its negative button closes it.
        awaitDialog(refused).click(DialogInterface.BUTTON_NEGATIVE)
        // MainActivity is only created, not set up. It serves as the context for
        // IntentTargetHandler, which turns the MemberProfile deep link into a started intent.
        val main = Robolectric.buildActivity(MainActivity::class.java).get()
        IntentTargetHandler(main).handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("torlanix://MemberProfile")))
        val zone = Robolectric.buildActivity(FragmentLauncher.HostActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Waits until the member zone's view model posts its data.
        val data = await { (zone.supportFragmentManager.fragments.single() as BrivaNorFragmentV3).viewModel.brivaNorData.value }
        assertEquals(store.memberIds["0911111111"].toString(), data.brivaNorId)
        assertEquals(0, data.totalBalancePoint.balancePoint!!.toInt())
        assertEquals(null, data.memberInfoState.card)
        assertEquals(null, data.memberTierData?.Data)
        // A new member has 0 points and 0 mobile trades, and no card or tier data.
        assertEquals(0, data.vipMemberData.tradesInfo!!.mobileTradesSum!!.toInt())
    }

    @Test
    fun anExpiredSignInEndsTheSignUp() {
        // With this token, register ends with the expired toast and finishes the activity.
        open("fb-token-old", SocialSignInRegisterFragment.LOGIN_TYPE_FACEBOOK)
        checkPhone("0922222222")
        await { activity.findViewById<View>(R.id.register_button).takeIf { it.isEnabled } }
        click(R.id.register_button)
        await { activity.takeIf { it.isFinishing } }
        assertEquals(activity.getString(R.string.social_sign_in_register_expired), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theSignInRouteOffersLineAndFacebookWhichOpenTheSignUpWithTheirTokens() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fun offered(): List<View> {
            // Each call reopens the login choice dialog, because tapping a button leaves it.
            Router.open(screen, Router.buildRoute(Router.LOGIN))
            val root = awaitDialog().window!!.decorView as ViewGroup
            // Walks the dialog's view tree level by level. Each step takes every child of the
            // previous level's ViewGroups, and ifEmpty(null) ends the sequence at the first empty
            // level. The flattened views are then filtered to Buttons.
            return generateSequence(listOf<View>(root)) { views -> views.flatMap { (it as? ViewGroup)?.children ?: emptySequence() }.ifEmpty { null } }
                .flatten().filterIsInstance<Button>().toList()
        }
        /** Taps the offered button, checks the sign-up's login type and registers the phone. */
        fun signUp(button: (View) -> Boolean, type: Int, phone: String) {
            // single fails unless exactly one offered button matches.
            offered().single(button).performClick()
            val started = shadowOf(screen).nextStartedActivity
            // The started intent must carry the login type of the button tapped.
            assertEquals(type, started.getIntExtra(LoginMainActivity.EXTRA_LOGIN_TYPE, 0))
            activity = Robolectric.buildActivity(LoginMainActivity::class.java, started).setup().get()
            checkPhone(phone)
            await { activity.findViewById<View>(R.id.register_button).takeIf { it.isEnabled } }
            click(R.id.register_button)
        }
        // LINE finishes at the settings. Facebook stops at the verify-code screen.
        signUp({ it is LineLoginButton }, SocialSignInRegisterFragment.LOGIN_TYPE_LINE, "0933333333")
        settingsOpened("0933333333")
        signUp({ (it as? TextView)?.text == "Facebook" }, SocialSignInRegisterFragment.LOGIN_TYPE_FACEBOOK, "0944444444")
        await { activity.supportFragmentManager.fragments.lastOrNull() as? LoginThirdPartyPhoneVerifyFragment }
    }

    @Test
    fun sendToCartRefreshesTheCartOrSaysWhatWasNotAdded() {
        var refreshed = 0
        val messages = mutableListOf<String>()
        // The host counts cart refreshes, and the view below collects messages instead of showing
        // them.
        val host = object : CartView.Host {
            override fun getBaseContext() = app
            override fun getString(resId: Int) = app.getString(resId)
            override fun refreshCart() {
                refreshed++
            }
        }
        val view = object : CartView(host) {
            override fun showMessage(message: String) {
                messages.add(message)
            }
        }
        val service = PhantomMemberService()
        // S1 is sent twice and S2 once. The expected result is one refresh with the success toast,
        // plus one message each for a sold-out item and an item already in the cart.
        listOf("S1", "S2", "S1").forEach { service.sendToCart(DisposableHolder(), view, it) }
        // Waits for both failure messages before the counts are checked.
        await { messages.takeIf { it.size == 2 } }
        assertEquals(1, refreshed)
        assertEquals(app.getString(R.string.add_cart_success), ShadowToast.getTextOfLatestToast())
        assertEquals(setOf("Sold out", "These items are already in your cart."), messages.toSet())
    }
}
