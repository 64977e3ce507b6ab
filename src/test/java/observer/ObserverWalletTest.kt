package observer

import android.content.Context
import android.content.Intent
import android.view.View
import app.brivanor.cardmanager.StoredValueClickListener
import app.brivanor.consume.BrivaNorNavigator
import app.cms.AppConfig
import app.wallet.ui.navigateTo
import com.garravio.sdk.wallet.PasscodeFragment
import com.garravio.sdk.wallet.R as WalletR
import com.garravio.sdk.wallet.VerificationFragment
import com.garravio.sdk.wallet.WalletActivity
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import navigation.FragmentHostActivity
import navigation.FragmentRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import start.StandInTestServer
import start.StartTest.Companion.await
import wallet.WalletEntryFragment

/** Kinds 12 to 14: the member card's stored value opens the wallet through the shop's launcher, and the wallet routes the user. */
@RunWith(RobolectricTestRunner::class)
class ObserverWalletTest {
    /**
     * host is assigned inside launchFromMemberCard, so a test that feeds a result to it must call
     * that helper first.
     */
    private lateinit var server: StandInServer
    private lateinit var host: FragmentHostActivity
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = StandInTestServer.start()
        // commit() writes synchronously, so the switch is on before any page reads it.
        // walletOffLaunchesNothing clears the same preferences file to turn the switch off.
        app.getSharedPreferences("com.torlanix.wallet.Switch", Context.MODE_PRIVATE).edit()
            .putBoolean("com.torlanix.wallet.Switch.isEnable", true).commit()
    }

    @After
    fun tearDown() {
        server.stop()
        AppConfig.setMemberId(0)
    }

    /** The member card's stored-value row opens the wallet page, which launches the wallet. */
    private fun launchFromMemberCard(): Intent {
        StoredValueClickListener.onClick(View(app))
        host = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(host.supportFragmentManager.fragments.single() is WalletEntryFragment)
        // The block stays null until the page has launched something for a result other than a
        // host screen.
        return await { launched(host).firstOrNull() }
    }

    /** What the page launched for a result, leaving out the screens the test itself opened. */
    private fun launched(host: FragmentHostActivity): List<Intent> = generateSequence { shadowOf(host).nextStartedActivityForResult?.intent }
        .filter { it.component?.className != FragmentHostActivity::class.java.name }.toList()

    @Test
    fun aSignedInMemberOpensTheWalletWithAMultipassAndANewUserIsVerified() {
        AppConfig.setMemberId(1001)
        val intent = launchFromMemberCard()
        assertEquals(WalletActivity::class.java.name, intent.component?.className)
        assertEquals("manage", intent.getStringExtra("walletLanding"))
        // The multipass starts with the shop id, member 1001 and a dash. Whatever follows the dash
        // is not fixed, which is why the second launch below carries a different multipass.
        assertTrue(intent.getStringExtra("walletMultiPass")!!.startsWith("${AppConfig.getShopId()}-1001-"))

        // The page asks for full-page verification: a user still to be verified gets the verification page.
        assertTrue(intent.getBooleanExtra("shouldWalletVerify", false))
        // Building the wallet from the launch intent passes it shouldWalletVerify, and a user not
        // yet verified lands on VerificationFragment.
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
        await { wallet.supportFragmentManager.fragments.firstOrNull { it is VerificationFragment } }

        // Each visit brings a new multipass; the wallet finds the same user by the member it names.
        val again = Robolectric.buildActivity(WalletActivity::class.java, launchFromMemberCard()).setup().get()
        await { again.supportFragmentManager.fragments.firstOrNull { it is VerificationFragment } }
        // Both activities hold the same user uuid even though each was launched with its own
        // multipass.
        assertEquals(wallet.viewModel.user.uuid, again.viewModel.user.uuid)
    }

    @Test
    fun aUserTheWalletRefusesGetsAMessageOnThePage() {
        AppConfig.setMemberId(1001)
        val intent = launchFromMemberCard()
        // Hands the host a result as if the wallet had finished with IllegalUser. The page shows
        // its refusal message, and the host is not finishing.
        shadowOf(host).receiveResult(intent, android.app.Activity.RESULT_OK, Intent().putExtra("walletResultCode", "IllegalUser"))
        val page = host.supportFragmentManager.fragments.single() as WalletEntryFragment
        await { page.message.text.toString().takeIf { it == app.getString(com.torlanix.R.string.wallet_entry_illegal_user) } }
        assertTrue(!host.isFinishing)
    }

    @Test
    fun theMembersWalletHoldsTheMemberCardsStoredValue() {
        AppConfig.setMemberId(1001)
        val activity = Robolectric.buildActivity(WalletActivity::class.java, launchFromMemberCard()).setup().get()
        // The cast to T? only happens after isInstance passes. An empty container yields null, so
        // the block keeps yielding null until the requested page is shown.
        fun <T> page(type: Class<T>): T = await { activity.supportFragmentManager.findFragmentById(WalletR.id.wallet_container)?.takeIf { type.isInstance(it) } as T? }
        val verify = page(VerificationFragment::class.java)
        verify.code.setText(await { standin.WalletRoutes.store(server.store()).user(activity.viewModel.user.uuid).smsCode })
        wallet.WalletTestSupport.click(verify.requireView(), activity.getString(WalletR.string.wallet_verify))
        val setup = page(com.garravio.sdk.wallet.PasscodeSetupFragment::class.java)
        // This passcode is typed again at the biometric step before the top-up, so both values
        // must match.
        setup.passcode.setText("246810")
        wallet.WalletTestSupport.click(setup.requireView(), activity.getString(WalletR.string.wallet_set_passcode))
        val home = page(com.garravio.sdk.wallet.ManageFragment::class.java)
        await { home.balance.text.toString().takeIf { it == "Gold card NT$500" } }
        wallet.WalletTestSupport.click(home.requireView(), activity.getString(WalletR.string.wallet_top_up))
        page(com.garravio.sdk.wallet.BiometricFragment::class.java)
        wallet.WalletTestSupport.typePasscode(activity, "246810")
        val topUp = page(com.garravio.sdk.wallet.StoredValueFragment::class.java)
        topUp.actionButton.performClick()
        await { topUp.result.text.toString().takeIf { it == "Success 600" } }

        // The member card shows the same stored value.
        val zone = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        BrivaNorNavigator().open(zone)
        val cards = Robolectric.buildActivity(MemberCardManagerActivity::class.java, shadowOf(zone).nextStartedActivity).setup().get()
        await { cards.findViewById<android.widget.TextView>(com.torlanix.R.id.stored_value)?.text?.toString()?.takeIf { it == "NT$600" } }
    }

    @Test
    fun withoutAMemberThePageGoesOnAsAWalletRedirect() {
        // No member id is set here, so the page launches an ACTION_VIEW intent with a redirect URI
        // instead of WalletActivity.
        val intent = launchFromMemberCard()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("wallet-redirect://Manage", intent.dataString)
    }

    @Test
    fun walletOffLaunchesNothing() {
        // Clearing the file removes the switch, so the page shows its off message and launched()
        // finds no intents.
        app.getSharedPreferences("com.torlanix.wallet.Switch", Context.MODE_PRIVATE).edit().clear().commit()
        FragmentRoute.forClass(WalletEntryFragment::class.java).open(app)
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val page = host.supportFragmentManager.fragments.single() as WalletEntryFragment
        assertEquals(app.getString(com.torlanix.R.string.wallet_entry_off), page.message.text.toString())
        assertEquals(emptyList<Intent>(), launched(host))
    }

    @Test
    @org.robolectric.annotation.Config(shadows = [wallet.SensorStandIn::class])
    fun reEnablingEnrolledBiometricsAsksForTheFingerprint() {
        val activity = wallet.WalletTestSupport.launch("member-1", "settings")
        // Marking the shadow BiometricManager able to authenticate makes the device look enrolled
        // before the settings page checks it.
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(
            activity.getSystemService(android.hardware.biometrics.BiometricManager::class.java)
        ).setCanAuthenticate(true)
        val settings = await { activity.supportFragmentManager.fragments.firstOrNull { it is PasscodeFragment } as PasscodeFragment? }
        // Turning the switch on asks for the passcode and then a sensor prompt.
        // SensorStandIn.pending lets the test wait for that prompt, and touch() answers it.
        settings.biometricSwitch.performClick()
        wallet.WalletTestSupport.typePasscode(activity, "135790")
        await { wallet.SensorStandIn.pending }
        wallet.SensorStandIn.touch()
        val again = await { (activity.supportFragmentManager.fragments.firstOrNull { it is PasscodeFragment } as PasscodeFragment?)?.takeIf { it.biometricSwitch.isChecked } }
        // Turning the switch off takes effect at once with no prompt. Turning it back on shows the
        // prompt again, carrying the app name as the merchant name, and a second touch re-enables
        // biometrics.
        again.biometricSwitch.performClick()
        assertEquals(false, again.viewModel.biometricEnabled.value)
        again.biometricSwitch.performClick()
        assertEquals(activity.getString(com.torlanix.R.string.app_name), again.merchantName.value)
        await { wallet.SensorStandIn.pending }
        wallet.SensorStandIn.touch()
        await { again.viewModel.biometricEnabled.value?.takeIf { it } }
    }

    @Test
    fun theActivationPageTitlesItselfWithTheWalletAndTakesItsColour() {
        // The colour is set on the theme manager before launch, and the activation page is
        // expected to take its hex.
        theme.ThemeManager.getInstance().setColors(mapOf("mainThemeColor" to "#3F51B5"))
        val activity = wallet.WalletTestSupport.launch("member-new", "manage")
        await { activity.supportFragmentManager.fragments.firstOrNull { it is VerificationFragment } }
        val page = com.garravio.sdk.wallet.WalletActivationFragment()
        // AddStack pushes the activation page over the verification page. idle() lets the fragment
        // transaction run before its views are read.
        activity.navigateTo(page, mode = com.garravio.sdk.wallet.NavigationMode.AddStack)
        start.StartTest.idle()
        assertEquals("Activate TorlaNix", product.ProductScreens.texts(page.requireView()).first())
        assertEquals("#3F51B5", page.viewModel.themeColor.value?.hex)
    }
}
