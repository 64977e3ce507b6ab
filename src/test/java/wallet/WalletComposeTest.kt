/*
 * Drives the wallet screens, whose content is Compose and is read and tapped through the semantics
 * tree, against the server from WalletTestSupport. page waits until the wallet container holds a
 * fragment of the requested type, then returns it. The payment test enters a passcode, switches
 * the payment method and code type, and charges the shown code through an HTTP POST on the server.
 * It then advances time until the page reports the result.
 */
package wallet

import com.garravio.sdk.wallet.CardDetailsFragment
import com.garravio.sdk.wallet.CodeType
import com.garravio.sdk.wallet.ManageFragment
import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.R
import com.garravio.sdk.wallet.WalletActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import wallet.WalletTestSupport.click
import wallet.WalletTestSupport.texts
import wallet.WalletTestSupport.typePasscode
import wallet.WalletTestSupport.waitUntil
import java.net.HttpURLConnection
import java.net.URL

/** The wallet's Compose parts, read and tapped through the semantics tree. */
@RunWith(RobolectricTestRunner::class)
class WalletComposeTest {
    /**
     * Each test instance gets its own server, and stop() shuts it down after the test.
     */
    private val server = WalletTestSupport.server()

    @After
    fun stop() = server.stop()

    /**
     * T is reified, so the is and as checks test against the actual fragment class.
     */
    private inline fun <reified T> WalletActivity.page(): T {
        waitUntil { supportFragmentManager.findFragmentById(R.id.wallet_container) is T }
        return supportFragmentManager.findFragmentById(R.id.wallet_container) as T
    }

    @Test
    fun homeShowsTheStoredValuePagerAndCardDetailsGoBack() {
        val activity = WalletTestSupport.launch("member-1", "manage")
        val home = activity.page<ManageFragment>()
        waitUntil { texts(home.requireView()).containsAll(listOf("Shop card", "8800 0001", "NT$500")) }
        waitUntil { texts(home.cards).any { it.startsWith("Torla Bank") && it.endsWith("★") } }
        click(home.cards, activity.getString(R.string.wallet_card_details))
        val details = activity.page<CardDetailsFragment>()
        waitUntil { texts(details.requireView()).contains(activity.getString(R.string.wallet_card_details)) }
        // Tapping the same label on the details page takes the user back to the manage page, which
        // the next line waits for.
        click(details.requireView(), activity.getString(R.string.wallet_card_details))
        activity.page<ManageFragment>()
    }

    @Test
    fun payOfflineWithStoredValueAsABarcode() {
        val activity = WalletTestSupport.launch("member-1", "payOffline")
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.wallet_container) != null }
        // The passcode must be entered before the PayOfflineFragment appears in the container.
        typePasscode(activity, "135790")
        val page = activity.page<PayOfflineFragment>()
        // nextCode waits for a 16-character code and records it. After the tap it waits until a
        // different 16-character code and its image are both shown.
        fun nextCode(tap: String) {
            waitUntil { page.code.text.length == 16 }
            val before = page.code.text.toString()
            click(page.requireView(), tap)
            waitUntil { page.code.text.length == 16 && page.code.text.toString() != before && page.image.drawable != null }
        }
        // With the activity as owner and its factory, the provider returns the WalletHomeViewModel
        // the activity already holds, or creates one. That makes the stored-value cards observable
        // here.
        val storedValues = androidx.lifecycle.ViewModelProvider(activity, activity.viewModel.factory())[com.garravio.sdk.wallet.WalletHomeViewModel::class.java]
        waitUntil { storedValues.cards.value != null }
        // chosen = true lists only the selected options. At first these are the QR code and
        // credit-card payment.
        assertEquals(listOf(activity.getString(R.string.wallet_qr_code), activity.getString(R.string.wallet_pay_credit_card)), texts(page.requireView(), chosen = true))
        nextCode(activity.getString(R.string.wallet_pay_stored_value))
        assertTrue(texts(page.requireView()).containsAll(listOf("Shop card", "NT$500")))
        nextCode(activity.getString(R.string.wallet_barcode))
        assertEquals(listOf(activity.getString(R.string.wallet_barcode), activity.getString(R.string.wallet_pay_stored_value)), texts(page.requireView(), chosen = true))
        assertEquals("sv-1", page.viewModel.cardId)
        assertEquals(CodeType.Barcode, page.viewModel.codeType)
        // The charge is posted on the server's own base URL with the code on screen and an amount
        // of 250.
        val till = URL(System.getProperty("torlanix.api.url") + "wallet/v1/pos/charge?code=${page.code.text}&amount=250").openConnection() as HttpURLConnection
        till.requestMethod = "POST"
        assertEquals(200, till.responseCode)
        waitUntil {
            // Advancing time on each poll lets time-based work in the page come due, so the status
            // can update.
            WalletTestSupport.advance(5)
            page.status.text.startsWith("Success 250")
        }
        // The stored-value pager shows the balance the payment left.
        waitUntil { texts(page.requireView()).contains("NT$250") }
    }
}
