/*
 * Checks, one screen per test, that a page served by RegisterViewModelFactory holds the same view
 * model instance that a plain ViewModelProvider returns for its owner. It then checks that the
 * screen works on that instance. Tests are numbered type0 to type4. A CouponTestSupport is created
 * and started as a field, so every test has a running server, which stop shuts down. The wallet
 * tests launch WalletActivity through WalletTestSupport with a member and a start page. page waits
 * until the wallet container holds a fragment of the wanted type.
 */
package factory

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.main.R
import app.wallet.ui.PayOfflineViewModel
import app.wallet.ui.WalletSettingsViewModel
import com.garravio.sdk.wallet.ManageFragment
import com.garravio.sdk.wallet.PasscodeFragment
import com.garravio.sdk.wallet.PasscodeSetupFragment
import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.VerificationFragment
import com.garravio.sdk.wallet.WalletActivity
import com.torlanix.module.coupon.uiv2.CouponMainActivityV2
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import coupon.CouponTestSupport
import coupon.list2.CouponListViewModel
import dialog.RegisterViewModelFactory
import dialog.SocialSignInRegisterRepository
import dialog.SocialSignInRegisterViewModel
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.WalletRoutes
import verify.VerifyType
import wallet.WalletTestSupport
import wallet.WalletTestSupport.click
import wallet.WalletTestSupport.typePasscode
import wallet.WalletTestSupport.waitUntil
import com.garravio.sdk.wallet.R as WalletR

/** Each screen that RegisterViewModelFactory serves gets its view model through it and runs on it. */
@RunWith(RobolectricTestRunner::class)
class RegisterViewModelFactoryTest {
    /**
     * JUnit builds a new instance for each test, so this starts a fresh server before every test
     * method.
     */
    private val coupons = CouponTestSupport().also { it.start() }
    /**
     * The same server also holds the wallet records that the activation test reads through
     * WalletRoutes.
     */
    private val server = coupons.server

    @After
    fun stop() = server.stop()

    /**
     * T is reified so that the is check works at run time. The wait comes first because fragment
     * transactions commit on the looper. page also fails with "timed out" if that fragment never
     * appears.
     */
    private inline fun <reified T> WalletActivity.page(): T {
        waitUntil { supportFragmentManager.findFragmentById(WalletR.id.wallet_container) is T }
        return supportFragmentManager.findFragmentById(WalletR.id.wallet_container) as T
    }

    @Test
    fun type0SocialSignUpChecksThePhoneOnTheFactorysViewModel() {
        val app = RuntimeEnvironment.getApplication()
        // The login screen starts as it would after a LINE sign-in, with an access token.
        val activity = Robolectric.buildActivity(LoginMainActivity::class.java, Intent(app, LoginMainActivity::class.java)
            .putExtra(LoginMainActivity.EXTRA_ACCESS_TOKEN, "line-token-1")
            .putExtra(LoginMainActivity.EXTRA_LOGIN_TYPE, SocialSignInRegisterFragment.LOGIN_TYPE_LINE)).setup().get()
        val page = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as SocialSignInRegisterFragment
        // assertSame passes only if the provider hands back the very instance the fragment holds,
        // so that view model is the one stored under the fragment.
        assertSame(page.viewModel, ViewModelProvider(page)[SocialSignInRegisterViewModel::class.java])
        activity.findViewById<EditText>(R.id.phone_edit_text).setText("0911111111")
        activity.findViewById<View>(R.id.check_phone_button).performClick()
        // The register button is enabled only after the phone check succeeds.
        waitUntil { activity.findViewById<View>(R.id.register_button).isEnabled }
        // A factory built directly throws IllegalArgumentException for a view model class it does
        // not serve.
        val factory = RegisterViewModelFactory(SocialSignInRegisterRepository("t", 2, VerifyType.ThirdPartyRegister))
        assertThrows(IllegalArgumentException::class.java) { factory.create(CouponListViewModel::class.java) }
    }

    @Test
    fun type1CouponMainScreenListsCouponsOnTheFactorysViewModel() {
        val screen = coupons.openLink("torlanix://CouponList", CouponMainActivityV2::class.java)
        // Here the view model is stored under the activity, not under a fragment.
        assertSame(screen.couponListViewModel, ViewModelProvider(screen)[CouponListViewModel::class.java])
        waitUntil { screen.couponListViewModel.couponItems.value.isNotEmpty() }
    }

    @Test
    fun type2PayOfflineShowsThePaymentCode() {
        val activity = WalletTestSupport.launch("member-1", "payOffline")
        // The passcode must be entered before the payment page appears.
        typePasscode(activity, "135790")
        val page = activity.page<PayOfflineFragment>()
        assertSame(page.viewModel, ViewModelProvider(page)[PayOfflineViewModel::class.java])
        // The wait ends when the payment code shows 16 characters.
        waitUntil { page.code.text.length == 16 }
    }

    @Test
    fun type3SettingsPasscodeGateChecksThePasscode() {
        val activity = WalletTestSupport.launch("member-1", "settings")
        val settings = activity.page<PasscodeFragment>()
        // The settings page's view model is scoped to the activity, so it is looked up with the
        // activity as owner.
        assertSame(settings.viewModel, ViewModelProvider(activity)[WalletSettingsViewModel::class.java])
        click(settings.requireView(), activity.getString(WalletR.string.wallet_change_passcode))
        typePasscode(activity, "135790")
        // This call succeeds only once the passcode setup page is showing.
        activity.page<PasscodeSetupFragment>()
    }

    @Test
    fun type4ActivationRefusesAWrongSmsCodeAndTakesTheRightOne() {
        // A new member starting at "manage" is taken to SMS verification first.
        val activity = WalletTestSupport.launch("member-new", "manage")
        val page = activity.page<VerificationFragment>()
        // This reads the member's record from the server's wallet store by uuid. smsCode is set
        // once a code has been sent.
        val user = { WalletRoutes.store(server.store()).user(activity.viewModel.user.uuid) }
        waitUntil { user()?.smsCode != null }
        page.code.setText("000000")
        click(page.requireView(), activity.getString(WalletR.string.wallet_verify))
        // A wrong code keeps the page open and shows the incorrect-code message.
        waitUntil { page.message.text == activity.getString(WalletR.string.wallet_code_incorrect) }
        page.code.setText(user()!!.smsCode)
        click(page.requireView(), activity.getString(WalletR.string.wallet_verify))
        // Only the right code moves on to passcode setup.
        activity.page<PasscodeSetupFragment>()
    }
}
