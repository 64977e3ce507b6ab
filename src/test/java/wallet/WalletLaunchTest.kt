/*
 * Checks that the wallet launch service starts WalletActivity correctly for a Robolectric
 * FragmentActivity that stands in as the shop. Each launch lambda passed to
 * WalletServiceImpl.launch should start WalletActivity for a result, with landing-page,
 * payment-URL and multipass extras. The result intent that comes back is handed to the callback as
 * a WalletResult. The fields build the host activity and the service once per test instance. A
 * third test drives the debug dialog, which turns a typed label, a checkbox and a list position
 * into a WalletAction and its launcher destination.
 */
package wallet

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.wallet.ui.LaunchActionLambda
import app.wallet.ui.LaunchOfflineLambda
import app.wallet.ui.WalletResult
import app.wallet.ui.WalletServiceImpl
import com.garravio.sdk.wallet.MembershipCardType
import com.garravio.sdk.wallet.WalletActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WalletLaunchTest {
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
    private val shop = controller.get()
    /**
     * The service is built while the shop activity is only created; `also` then starts and resumes
     * the activity, so every test runs against a resumed host that already holds the service.
     */
    private val service = WalletServiceImpl(shop).also { controller.start().resume() }

    @Test
    fun confirmToPayLaunchCarriesThePaymentUrlAndReturnsTheResult() {
        var result: Any? = null
        // The URL path after the scheme, confirmToPay, is what the test expects as the
        // walletLanding extra, and the whole URL is expected as paymentUrl.
        service.launch({ result = it }, LaunchActionLambda("wallet://confirmToPay/T1001", service, "member-1", true, false))
        val started = shadowOf(shop).nextStartedActivityForResult
        assertEquals(WalletActivity::class.java.name, started.intent.component?.className)
        assertEquals("confirmToPay", started.intent.getStringExtra("walletLanding"))
        assertEquals("wallet://confirmToPay/T1001", started.intent.getStringExtra("paymentUrl"))
        assertEquals("member-1", started.intent.getStringExtra("walletMultiPass"))
        // A RESULT_OK intent carrying only walletResultCode goes back to the shop, so the expected
        // WalletResult has empty strings in its other two fields.
        shadowOf(shop).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("walletResultCode", "PayResultSuccess"))
        assertEquals(WalletResult("PayResultSuccess", "", ""), result)
    }

    @Test
    fun unknownPageLaunchesNothingAndPayOfflineHasNoUrl() {
        // A URL whose page is not recognised starts no activity, so nothing is queued as started.
        service.launch({}, LaunchActionLambda("wallet://nowhere", service, "member-1", false, false))
        assertNull(shadowOf(shop).nextStartedActivityForResult)
        // The offline lambda takes no URL, so the started intent carries the payOffline landing
        // and no paymentUrl extra.
        service.launch({}, LaunchOfflineLambda(service, "member-1", false, true))
        val started = shadowOf(shop).nextStartedActivityForResult.intent
        assertEquals("payOffline", started.getStringExtra("walletLanding"))
        assertNull(started.getStringExtra("paymentUrl"))
    }

    @Test
    fun debugMenuPicksTheWalletActionFromTheLabel() {
        var picked: Triple<WalletAction, Boolean, Boolean>? = null
        val menu = WalletActionDialog(shop) { action, verify, welcome -> picked = Triple(action, verify, welcome) }
        menu.builder.show()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.findViewById<android.widget.EditText>(com.torlanix.R.id.wallet_url)!!.setText("mc-9")
        dialog.findViewById<android.widget.CheckBox>(com.torlanix.R.id.verify_check)!!.isChecked = true
        // Position 1 picks the second list entry, which the assertion ties to StoredValue with the
        // typed label. verify is true from the ticked checkbox, and welcome stays false.
        dialog.listView.performItemClick(null, 1, 1)
        assertEquals(Triple(WalletAction.StoredValue("mc-9", MembershipCardType.MembershipCard), true, false), picked)
        // toDestination turns StoredValue into Save with the same label and card type.
        assertEquals(app.wallet.launcher.WalletDestination.Save("mc-9", MembershipCardType.MembershipCard), picked!!.first.toDestination())
    }
}
