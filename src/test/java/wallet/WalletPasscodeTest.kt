package wallet

import android.os.Bundle
import com.garravio.sdk.wallet.BiometricFragment
import com.garravio.sdk.wallet.ManageFragment
import com.garravio.sdk.wallet.PasscodeFragment
import com.garravio.sdk.wallet.PasscodeSetupFragment
import com.garravio.sdk.wallet.R
import com.garravio.sdk.wallet.SettingsFragment
import com.garravio.sdk.wallet.VerificationFragment
import com.garravio.sdk.wallet.WalletActivity
import app.wallet.ui.GrantExchanger
import com.garravio.sdk.wallet.SetupErrorEnum
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.WalletRoutes
import wallet.WalletTestSupport.click
import wallet.WalletTestSupport.typePasscode
import wallet.WalletTestSupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class WalletPasscodeTest {
    private val server = WalletTestSupport.server()

    @After
    fun stop() = server.stop()

    /**
     * reified lets both the `is T` check and the cast work on the generic type. The wait keeps the
     * cast from running before the page has arrived.
     */
    private inline fun <reified T> WalletActivity.page(): T {
        waitUntil { supportFragmentManager.findFragmentById(R.id.wallet_container) is T }
        return supportFragmentManager.findFragmentById(R.id.wallet_container) as T
    }

    /**
     * Null until the server has issued a code for that uuid; it is also null for an unknown uuid,
     * through the ?. on user.
     */
    private fun sms(uuid: String) = WalletRoutes.store(server.store()).user(uuid)?.smsCode

    @Test
    fun newUserActivatesWithTheSmsCodeThenSetsAPasscodeTheSessionKnows() {
        val activity = WalletTestSupport.launch("member-new", "manage")
        val page = activity.page<VerificationFragment>()
        // The instruction is expected as the second text on the page, at index 1.
        assertEquals(activity.getString(R.string.wallet_verify_instruction), WalletTestSupport.texts(page.requireView())[1])
        // The new member's uuid is only read afterwards, so the wait accepts a code issued to
        // either u-3 or u-4.
        waitUntil { sms("u-4") != null || sms("u-3") != null }
        val uuid = activity.viewModel.user.uuid
        // 000000 is a wrong code that should show the incorrect-code message before the real code
        // is tried.
        page.code.setText("000000")
        click(page.requireView(), activity.getString(R.string.wallet_verify))
        waitUntil { page.message.text == activity.getString(R.string.wallet_code_incorrect) }
        page.code.setText(sms(uuid))
        click(page.requireView(), activity.getString(R.string.wallet_verify))
        val setup = activity.page<PasscodeSetupFragment>()
        val intro = listOf(activity.getString(R.string.wallet_set_passcode_title), activity.getString(R.string.wallet_new_passcode_instruction))
        assertEquals(intro, WalletTestSupport.texts(setup.requireView()).take(2))
        setup.passcode.setText("246810")
        click(setup.requireView(), activity.getString(R.string.wallet_set_passcode))
        val home = activity.page<ManageFragment>()
        // The new passcode must reach the server's stored user, not just the screen.
        assertEquals("246810", WalletRoutes.store(server.store()).user(uuid).passcode)

        // The session knows the passcode: settings offer changing it, and back leaves to the wallet home.
        click(home.requireView(), activity.getString(R.string.wallet_settings))
        // From home, settings opens PasscodeFragment, and change-passcode first asks for the
        // current passcode on the gate.
        click(activity.page<PasscodeFragment>().requireView(), activity.getString(R.string.wallet_change_passcode))
        activity.page<BiometricFragment>()
        // One back press for each page: the first leaves the gate, the second leaves settings, as
        // settingsBackLeavesToTheWalletHome shows for settings alone.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.onBackPressedDispatcher.onBackPressed()
        activity.page<ManageFragment>()
    }

    @Test
    fun theVerificationPageStillVerifiesAfterItsViewIsRebuilt() {
        val activity = WalletTestSupport.launch("member-new", "manage")
        val page = activity.page<VerificationFragment>()
        val uuid = activity.viewModel.user.uuid
        waitUntil { sms(uuid) != null }
        val first = sms(uuid)
        // Detaching and attaching the fragment destroys and rebuilds its view. The test expects a
        // fresh code to be issued afterwards, and verify on the rebuilt view must accept it.
        activity.supportFragmentManager.beginTransaction().detach(page).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(page).commitNow()
        waitUntil { sms(uuid) != first }
        page.code.setText(sms(uuid))
        click(page.requireView(), activity.getString(R.string.wallet_verify))
        activity.page<PasscodeSetupFragment>()
    }

    @Test
    fun dialogModeVerifiesTheSmsCodeClosesThenSetsAPasscode() {
        // fullPageVerify false makes verification come up as a dialog instead of the page.
        val activity = WalletTestSupport.launch("member-new", "manage", fullPageVerify = false)
        val dialog = dialog(activity)
        val uuid = activity.viewModel.user.uuid
        waitUntil { sms(uuid) != null }
        dialog.code.setText(sms(uuid))
        click(dialog.requireDialog().window!!.decorView, activity.getString(R.string.wallet_verify))
        val setup = activity.page<PasscodeSetupFragment>()
        // After a correct code, the verification dialog is removed before passcode setup shows.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("wallet.verify"))
        setup.passcode.setText("135790")
        click(setup.requireView(), activity.getString(R.string.wallet_set_passcode))
        activity.page<ManageFragment>()
        assertEquals("135790", WalletRoutes.store(server.store()).user(uuid).passcode)
    }

    private fun dialog(activity: WalletActivity): com.garravio.sdk.wallet.VerificationDialog {
        waitUntil { activity.supportFragmentManager.findFragmentByTag("wallet.verify") != null }
        return activity.supportFragmentManager.findFragmentByTag("wallet.verify") as com.garravio.sdk.wallet.VerificationDialog
    }

    private fun result(activity: WalletActivity) = shadowOf(activity).resultIntent.getStringExtra("walletResultCode")

    @Test
    fun dialogModeCancelCancelsAndTheFifthWrongCodeClosesAsRestricted() {
        val cancelled = WalletTestSupport.launch("member-new", "manage", fullPageVerify = false)
        // Dismissing with the platform cancel text finishes the activity with Cancel.
        click(dialog(cancelled).requireDialog().window!!.decorView, cancelled.getString(android.R.string.cancel))
        waitUntil { cancelled.isFinishing }
        assertEquals("Cancel", result(cancelled))

        val activity = WalletTestSupport.launch("member-new", "manage", fullPageVerify = false)
        val dialog = dialog(activity)
        repeat(5) {
            // Clearing the message first lets the wait tell this round's reply from the last one.
            // The wait also ends on finishing, which the fifth wrong code causes.
            dialog.message.text = ""
            dialog.code.setText("000000")
            click(dialog.requireDialog().window!!.decorView, activity.getString(R.string.wallet_verify))
            waitUntil { dialog.message.text.isNotEmpty() || activity.isFinishing }
        }
        assertEquals("VerificationRestricted", result(activity))
    }

    @Test
    fun wrongSmsCodesRestrictTheUserAndTheNextVisitShowsForHowLong() {
        val activity = WalletTestSupport.launch("member-new", "manage")
        val page = activity.page<VerificationFragment>()
        repeat(5) {
            // Same round as the dialog test: clear, type a wrong code, and wait for the new
            // message or for the activity to finish.
            page.message.text = ""
            page.code.setText("000000")
            click(page.requireView(), activity.getString(R.string.wallet_verify))
            waitUntil { page.message.text.isNotEmpty() || activity.isFinishing }
        }
        assertEquals("VerificationRestricted", result(activity))
        // A fresh launch for the same member lands on RestrictedFragment, which states how long
        // the lock lasts.
        val again = WalletTestSupport.launch("member-new", "manage")
        val restricted = again.page<com.garravio.sdk.wallet.RestrictedFragment>()
        assertEquals(true, WalletTestSupport.texts(restricted.requireView()).contains("The wallet is locked for 30 minutes."))
    }

    @Test
    fun settingsChangePasscodeChecksItThenSavesIt() {
        val activity = WalletTestSupport.launch("member-1", "settings")
        val settings = activity.page<PasscodeFragment>()
        click(settings.requireView(), activity.getString(R.string.wallet_change_passcode))
        activity.page<BiometricFragment>()
        // The correct current passcode on the gate leads to the setup page.
        typePasscode(activity, "135790")
        val setup = activity.page<PasscodeSetupFragment>()
        // 111111 is refused as PasscodeInvalid, shown as the enum's name text, and the page stays
        // put for another try.
        setup.passcode.setText("111111")
        click(setup.requireView(), activity.getString(R.string.wallet_change_passcode))
        waitUntil { setup.message.text == SetupErrorEnum.PasscodeInvalid.name }
        setup.passcode.setText("246810")
        click(setup.requireView(), activity.getString(R.string.wallet_change_passcode))
        // After a valid change the flow returns to settings, and the server holds the new
        // passcode.
        activity.page<PasscodeFragment>()
        assertEquals("246810", WalletRoutes.store(server.store()).user("u-1").passcode)
    }

    @Test
    fun forgottenPasscodeIsResetWithTheSmsCode() {
        val activity = WalletTestSupport.launch("member-1", "payOffline")
        val gate = activity.page<BiometricFragment>()
        // Forget-passcode opens a dialog tagged wallet.verify, here a SettingsFragment rather than
        // the VerificationDialog of dialog mode.
        click(gate.requireView(), activity.getString(R.string.wallet_forget_passcode))
        waitUntil { activity.supportFragmentManager.findFragmentByTag("wallet.verify") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("wallet.verify") as SettingsFragment
        // The send button has the server issue the code that sms("u-1") reads.
        click(dialog.requireDialog().window!!.decorView, activity.getString(R.string.wallet_send_sms))
        waitUntil { sms("u-1") != null }
        // A wrong code sent with a new passcode shows the incorrect-code error dialog instead of
        // saving.
        dialog.code.setText("000000")
        dialog.passcode.setText("975310")
        dialog.actionButton.performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("wallet.error") != null }
        val error = activity.supportFragmentManager.findFragmentByTag("wallet.error") as com.garravio.sdk.wallet.ErrorDialogFragment
        assertEquals(activity.getString(R.string.wallet_code_incorrect), error.message)
        // After the error is dismissed, the same dialog is reused with the real code.
        error.actionButton.performClick()
        dialog.code.setText(sms("u-1"))
        dialog.actionButton.performClick()
        // Once the dialog closes, the new passcode 975310 opens the gate into PayOfflineFragment.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("wallet.verify") == null }
        typePasscode(activity, "975310")
        activity.page<com.garravio.sdk.wallet.PayOfflineFragment>()
    }

    @Test
    fun aDigitTappedWhileThePasscodeIsCheckedCountsNoExtraWrongTry() {
        val activity = WalletTestSupport.launch("member-1", "payOffline")
        val gate = activity.page<BiometricFragment>()
        val incorrect = activity.getString(R.string.wallet_passcode_incorrect)
        // Six digits complete one wrong entry, and the seventh tap lands while that entry is being
        // checked. Three more wrong entries follow, four counted tries in all. If the stray digit
        // counted as a try, the last entry would be the fifth and lock the gate.
        typePasscode(activity, "11111")
        repeat(2) { click(activity.window.decorView, "1") }
        repeat(3) {
            waitUntil { gate.message.text == incorrect }
            gate.message.text = ""
            typePasscode(activity, "111111")
        }
        // Waits for either outcome, so the assertion below can tell a fourth wrong try from a
        // lock.
        waitUntil { gate.message.text == incorrect || gate.viewModel().locked.value == true }
        assertEquals(false, gate.viewModel().locked.value)
    }

    @Test
    fun biometricSwitchWithoutASensorStaysOff() {
        val activity = WalletTestSupport.launch("member-1", "settings")
        // The sensor is reported absent before the settings page acts on the switch.
        sensor(activity, false)
        val settings = activity.page<PasscodeFragment>()
        // Turning the switch on first asks for the passcode on the gate.
        settings.biometricSwitch.performClick()
        activity.page<BiometricFragment>()
        typePasscode(activity, "135790")
        waitUntil { activity.supportFragmentManager.findFragmentByTag("wallet.error") != null }
        val error = activity.supportFragmentManager.findFragmentByTag("wallet.error") as com.garravio.sdk.wallet.ErrorDialogFragment
        // Without a sensor, enrolling ends in the biometrics-encrypt-fail dialog, and the view
        // model keeps biometrics off.
        assertEquals(activity.getString(R.string.biometrics_encrypt_fail), error.message)
        assertEquals(false, settings.viewModel.biometricEnabled.value)
    }

    /**
     * setCanAuthenticate on the extracted ShadowBiometricManager sets whether the platform reports
     * biometrics as available.
     */
    private fun sensor(activity: WalletActivity, present: Boolean) = org.robolectric.shadow.api.Shadow
        .extract<org.robolectric.shadows.ShadowBiometricManager>(activity.getSystemService(android.hardware.biometrics.BiometricManager::class.java))
        .setCanAuthenticate(present)

    /**
     * SensorStandIn stands in for the shadowed class only during this test.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = [SensorStandIn::class])
    fun biometricsEnrolThenUnlockThePasscodeGate() {
        val activity = WalletTestSupport.launch("member-1", "settings")
        sensor(activity, true)
        activity.page<PasscodeFragment>().biometricSwitch.performClick()
        activity.page<BiometricFragment>()
        typePasscode(activity, "135790")
        // pending is set once a prompt is waiting; touch completes it, which should enrol
        // biometrics and turn the switch on.
        waitUntil { SensorStandIn.pending != null }
        SensorStandIn.touch()
        val settings = activity.page<PasscodeFragment>()
        waitUntil { settings.biometricSwitch.isChecked }
        activity.onBackPressedDispatcher.onBackPressed()
        val home = activity.page<ManageFragment>()
        click(home.requireView(), activity.getString(R.string.wallet_pay_offline))
        activity.page<BiometricFragment>()
        // With biometrics enrolled, the pay-offline gate raises a prompt, and a touch alone
        // unlocks it without typing the passcode.
        waitUntil { SensorStandIn.pending != null }
        SensorStandIn.touch()
        activity.page<com.garravio.sdk.wallet.PayOfflineFragment>()
    }

    @Test
    fun settingsBackLeavesToTheWalletHome() {
        val activity = WalletTestSupport.launch("member-1", "settings")
        activity.page<PasscodeFragment>()
        activity.onBackPressedDispatcher.onBackPressed()
        activity.page<ManageFragment>()
    }

    @Test
    fun grantExchangerNeedsAGrantAndMapsUnknownErrors() {
        val activity = WalletTestSupport.launch("member-1", "settings")
        activity.page<PasscodeFragment>()
        // Built from the activity's view model, so it shares the session token and user of the
        // launched wallet.
        val exchanger = GrantExchanger(activity.viewModel.repo, activity.viewModel.sessionToken, activity.viewModel.user)
        // An empty Bundle has no grant, so reading the arguments must throw.
        assertThrows(Exception::class.java) { exchanger.readArguments(Bundle()) }
        // An unknown code maps to UncaughtError, and a lower-case name still matches
        // PasscodeIncorrect.
        assertEquals(SetupErrorEnum.UncaughtError, exchanger.parseErrorCode("Whatever"))
        assertEquals(SetupErrorEnum.PasscodeIncorrect, exchanger.parseErrorCode("passcodeincorrect"))
    }
}
