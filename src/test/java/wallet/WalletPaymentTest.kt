package wallet

import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.R
import com.garravio.sdk.wallet.StoredValueFragment
import com.garravio.sdk.wallet.TradeFragment
import com.garravio.sdk.wallet.WalletActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.WalletRoutes
import wallet.WalletTestSupport.click
import wallet.WalletTestSupport.typePasscode
import wallet.WalletTestSupport.waitUntil
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class WalletPaymentTest {
    private val server = WalletTestSupport.server()

    @After
    fun stop() = server.stop()

    private inline fun <reified T> WalletActivity.page(): T {
        waitUntil { supportFragmentManager.findFragmentById(R.id.wallet_container) is T }
        return supportFragmentManager.findFragmentById(R.id.wallet_container) as T
    }


    @Test
    fun payOfflineShowsTheCodeCountsDownAndFollowsTheTrade() {
        val activity = WalletTestSupport.launch("member-1", "payOffline")
        // Waits for the gate to be placed before typing, since the digits would otherwise have
        // nowhere to go.
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.wallet_container) != null }
        typePasscode(activity, "135790")
        val page = activity.page<PayOfflineFragment>()
        // Both the 16-character code and its image must be shown before time is moved on.
        waitUntil { page.code.text.length == 16 && page.image.drawable != null }
        // After advancing by six, the countdown text must be plain digits.
        WalletTestSupport.advance(6)
        assertTrue(page.countdown.text.matches(Regex("\\d+")))
        // The server's base URL comes from a system property. The amount of 250 is what the status
        // line must later report.
        val till = URL(System.getProperty("torlanix.api.url") + "wallet/v1/pos/charge?code=${page.code.text}&amount=250").openConnection() as HttpURLConnection
        till.requestMethod = "POST"
        assertEquals(200, till.responseCode)
        // Time is advanced inside the condition, once per poll, so a refresh driven by time gets
        // to run between checks.
        waitUntil {
            WalletTestSupport.advance(5)
            page.status.text.startsWith("Success 250")
        }
    }

    @Test
    fun confirmToPayPaysTheTradeAndReturnsToTheShop() {
        // The third argument is the trade's payment URL, and the server knows trade T1001.
        val activity = WalletTestSupport.launch("member-1", "confirmToPay", "https://shop.example/pay/T1001")
        val page = activity.page<TradeFragment>()
        // Waits for both the trade amount and the two payment methods in the picker before
        // choosing one.
        waitUntil { page.title.text == "NT$1,280" && WalletTestSupport.texts(page.picker).size == 2 }
        click(page.picker, "Torla Bank 4242")
        waitUntil { page.title.text.startsWith("Paid NT$1,280") }
        // Dated when it was paid.
        assertTrue(page.title.text.contains(java.text.SimpleDateFormat("yyyy/MM/dd", java.util.Locale.ROOT).format(java.util.Date())))
        // Done finishes the activity and hands PayResultSuccess back to the shop.
        click(page.methods, activity.getString(R.string.wallet_done))
        assertEquals("PayResultSuccess", shadowOf(activity).resultIntent.getStringExtra("walletResultCode"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anUnknownTradeShowsAnError() {
        // T9999 is not a known trade, so the wallet.error dialog shows the trade-not-found text.
        val activity = WalletTestSupport.launch("member-1", "confirmToPay", "https://shop.example/pay/T9999")
        waitUntil { activity.supportFragmentManager.findFragmentByTag("wallet.error") != null }
        val error = activity.supportFragmentManager.findFragmentByTag("wallet.error") as com.garravio.sdk.wallet.ErrorDialogFragment
        assertEquals(activity.getString(R.string.wallet_trade_not_found), error.message)
    }

    @Test
    fun storedValueTopUpChangesTheBalanceBehindThePasscode() {
        val activity = WalletTestSupport.launch("member-1", "storedValue")
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.wallet_container) != null }
        typePasscode(activity, "135790")
        val page = activity.page<StoredValueFragment>()
        // A ViewModelProvider scoped to the activity returns the activity's own
        // WalletHomeViewModel. The test waits for its cards before topping up.
        val home = androidx.lifecycle.ViewModelProvider(activity, activity.viewModel.factory())[com.garravio.sdk.wallet.WalletHomeViewModel::class.java]
        waitUntil { home.cards.value != null }
        page.actionButton.performClick()
        // The result text reports the new balance of 600.
        waitUntil { page.result.text == "Success 600" }
    }
}
