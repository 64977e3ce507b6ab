package wallet

import android.app.Activity
import com.garravio.sdk.wallet.BiometricFragment
import com.garravio.sdk.wallet.ManageFragment
import com.garravio.sdk.wallet.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wallet.WalletTestSupport.click
import wallet.WalletTestSupport.texts
import wallet.WalletTestSupport.typePasscode
import wallet.WalletTestSupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class WalletManageTest {
    private val server = WalletTestSupport.server()

    /**
     * Runs after every test, including failing ones, so no server is left running into the next
     * test.
     */
    @After
    fun stop() = server.stop()

    private fun home(): ManageFragment {
        val activity = WalletTestSupport.launch("member-1", "manage")
        // The page is polled before the cast, because casting straight away could meet an empty
        // container or a different page.
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.wallet_container) is ManageFragment }
        val home = activity.supportFragmentManager.findFragmentById(R.id.wallet_container) as ManageFragment
        // Both values must be present, because the tests below read the balance or click entries
        // in the card list directly.
        waitUntil { home.balance.text.isNotEmpty() && texts(home.cards).isNotEmpty() }
        return home
    }

    @Test
    fun loginOpensManageWithStoredValueAndCards() {
        val home = home()
        assertEquals("Shop card NT$500", home.balance.text.toString())
        assertTrue(texts(home.cards).any { it.startsWith("Torla Bank Visa") })
    }

    @Test
    fun deletingACardNeedsTheRightPasscode() {
        val home = home()
        val activity = home.requireActivity() as com.garravio.sdk.wallet.WalletActivity
        // click finds a view inside the card list by its text. Deleting goes through a
        // BiometricFragment passcode gate placed in the same container.
        click(home.cards, activity.getString(R.string.wallet_delete_card))
        val gate = activity.supportFragmentManager.findFragmentById(R.id.wallet_container) as BiometricFragment
        // 111111 is rejected and the gate shows the incorrect-passcode text. 135790, the passcode
        // the other tests use for member-1, then lets the deletion through.
        typePasscode(activity, "111111")
        waitUntil { gate.message.text == activity.getString(R.string.wallet_passcode_incorrect) }
        typePasscode(activity, "135790")
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.wallet_container) is ManageFragment }
        val after = activity.supportFragmentManager.findFragmentById(R.id.wallet_container) as ManageFragment
        // Requiring a non-empty list keeps the none check from passing on an empty list while the
        // cards reload.
        waitUntil { texts(after.cards).none { it.startsWith("Torla Bank") } && texts(after.cards).isNotEmpty() }
    }

    @Test
    fun fiveWrongPasscodesCloseTheWalletAsIllegalUser() {
        val home = home()
        val activity = home.requireActivity() as com.garravio.sdk.wallet.WalletActivity
        click(home.requireView(), activity.getString(R.string.wallet_pay_offline))
        // Each round first waits until the gate's entered digits are cleared, so six new digits
        // are not added to an entry still being checked. The fifth wrong entry finishes the
        // activity with IllegalUser.
        repeat(5) {
            waitUntil { (activity.supportFragmentManager.findFragmentById(R.id.wallet_container) as BiometricFragment).viewModel().entered.value.isNullOrEmpty() }
            typePasscode(activity, "111111")
        }
        waitUntil { activity.isFinishing }
        assertEquals("IllegalUser", shadowOf(activity).resultIntent.getStringExtra("walletResultCode"))
    }

    @Test
    fun aCardIsMadeTheDefault() {
        val home = home()
        click(home.cards, home.getString(R.string.wallet_set_default))
        // The default card is marked by a trailing star in its list text.
        waitUntil { texts(home.cards).any { it.startsWith("Nix Savings") && it.endsWith("★") } }
        assertEquals(home.getString(R.string.credit_card_set_default_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun addingACardThroughTheBankPicker() {
        val home = home()
        home.actionButton.performClick()
        // The add button opens an AlertDialog whose bank list fills in later, so the test waits
        // for the entry's text before clicking it.
        waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        waitUntil { texts(picker.window!!.decorView).contains("\uFF0EGarra Credit") }
        click(picker.window!!.decorView, "\uFF0EGarra Credit")
        val activity = home.requireActivity()
        // The chosen bank's card should then show up in the ManageFragment card list.
        waitUntil { (activity.supportFragmentManager.findFragmentById(R.id.wallet_container) as ManageFragment).cards.let { texts(it).any { t -> t.startsWith("garra") } } }
    }

    @Test
    fun anInstalmentPageGoesBackAsInstalmentsOpened() {
        val home = home()
        // Done on the instalment page should return with the instalment-opened toast.
        click(home.cards, home.getString(R.string.wallet_instalment))
        val activity = home.requireActivity()
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.wallet_container) is com.garravio.sdk.wallet.InstalmentFragment }
        click(activity.supportFragmentManager.findFragmentById(R.id.wallet_container)!!.requireView(), home.getString(R.string.wallet_done))
        waitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == home.getString(R.string.open_instalment_success) }
    }

    @Test
    fun theAddCardPageShowsTheCardListsFailure() {
        val home = home()
        // With the server stopped, the card-list request made by the add button fails, and the
        // failure must show as the wallet.error dialog with the generic system description.
        server.stop()
        home.actionButton.performClick()
        val fm = home.requireActivity().supportFragmentManager
        waitUntil { fm.findFragmentByTag("wallet.error") != null }
        assertEquals(home.getString(R.string.error_dialog_system_description), (fm.findFragmentByTag("wallet.error") as com.garravio.sdk.wallet.ErrorDialogFragment).message)
    }

    @Test
    fun theCheckPageShowsTheUsersStatusAndGoesBackToTheShop() {
        val activity = WalletTestSupport.launch("member-1", "check")
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.wallet_container) is com.garravio.sdk.wallet.CheckFragment }
        val page = activity.supportFragmentManager.findFragmentById(R.id.wallet_container) as com.garravio.sdk.wallet.CheckFragment
        // The first text on the check page is the status line formatted with UserActive.
        assertEquals(activity.getString(R.string.wallet_check_status, "UserActive"), texts(page.requireView()).first())
        // The action button finishes the activity straight away and hands UserActive back as the
        // result code.
        page.actionButton.performClick()
        assertTrue(activity.isFinishing)
        assertEquals("UserActive", shadowOf(activity).resultIntent.getStringExtra("walletResultCode"))
    }

    @Test
    fun theWalletTakesTheShopsColourTheme() {
        // ThemeManager is reached through a shared instance, so the finally block clears the
        // colours to keep them from leaking into later tests.
        theme.ThemeManager.getInstance().setColors(mapOf("mainThemeColor" to "#00897B"))
        try {
            val home = home()
            val activity = home.requireActivity() as com.garravio.sdk.wallet.WalletActivity
            // The shop's colour is kept as a string in the config and parsed into an int in the
            // style. The action button text then turns white against it.
            assertEquals("#00897B", activity.viewModel.config.walletColor.primaryColor)
            assertEquals(android.graphics.Color.parseColor("#00897B"), activity.style.walletColors.value!!.primary)
            assertEquals(android.graphics.Color.WHITE, home.actionButton.currentTextColor)
        } finally {
            theme.ThemeManager.getInstance().setColors(emptyMap())
        }
    }

    @Test
    fun unknownMultipassIsRefusedWithTokenError() {
        // An empty multipass is refused. The dialog's button finishes with RESULT_OK carrying
        // TokenUnauthorized, not a cancel code.
        val activity = WalletTestSupport.launch("", "manage")
        waitUntil { activity.supportFragmentManager.findFragmentByTag("wallet.error") != null }
        val error = activity.supportFragmentManager.findFragmentByTag("wallet.error") as com.garravio.sdk.wallet.ErrorDialogFragment
        assertEquals(activity.getString(R.string.error_dialog_system_description), error.message)
        error.actionButton.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("TokenUnauthorized", shadowOf(activity).resultIntent.getStringExtra("walletResultCode"))
    }
}
