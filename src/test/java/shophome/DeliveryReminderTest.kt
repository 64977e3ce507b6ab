/*
 * Checks the delivery reminder on the home screen of a signed-in member. homeWithReminder sets a
 * member id, builds MainActivity, and keeps pressing the positive button of any showing alert
 * dialog until the expanded reminder is visible. The tests then read the expanded texts, fold the
 * reminder into its collapsed view and back, follow the customer service message, and close the
 * reminder. After each test the member id is reset to 0 and the server is stopped.
 */
package shophome

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.cms.AppConfig
import com.torlanix.MainActivity
import com.torlanix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DeliveryReminderTest {
    private val server = start.StandInTestServer.start()

    /** The signed-in member's home screen, its popups closed until the expanded reminder shows (it waits its turn). */
    private fun homeWithReminder(): MainActivity {
        AppConfig.setMemberId(2002)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await {
            (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }?.let { positive(it)?.performClick() }
            main.findViewById<View>(R.id.expand_view).takeIf { it.visibility == View.VISIBLE }
        }
        return main
    }

    @After
    fun stop() {
        AppConfig.setMemberId(0)
        server.stop()
    }

    @Test
    fun aMemberWithADeliveryOrderSeesItsProgressOnTheHomeScreenAndFoldsIt() {
        val main = homeWithReminder()
        val expanded = main.findViewById<View>(R.id.expand_view)
        assertEquals("On the way", main.findViewById<TextView>(R.id.expand_status_message).text.toString())
        assertEquals("Order placed", main.findViewById<TextView>(R.id.trades_order_reminder_expand_status_title).text.toString())
        // Three progress steps are shown.
        assertEquals(3, main.findViewById<LinearLayout>(R.id.delivery_process_container).childCount)
        assertEquals("Track on the map", main.findViewById<TextView>(R.id.progress_link).text.toString())

        main.findViewById<View>(R.id.expand_click_region).performClick()
        // Advancing the main looper by a second runs any delayed work the fold posted before
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, expanded.visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.collapse_view).visibility)
        assertEquals("On the way", main.findViewById<TextView>(R.id.collapse_status_message).text.toString())

        // Tapping the collapsed view expands it again, with no wait needed.
        main.findViewById<View>(R.id.collapse_view).performClick()
        assertEquals(View.VISIBLE, expanded.visibility)
    }

    @Test
    fun theCustomerServiceMessageOpensTheShopInformationAndTheCloseIconClosesTheReminder() {
        val main = homeWithReminder()
        val expanded = main.findViewById<View>(R.id.expand_view)
        val message = main.findViewById<TextView>(R.id.delivery_time)
        assertEquals("Questions? Ask customer service", message.text.toString())
        message.performClick()
        val info = shadowOf(main).nextStartedActivity
        // The shop information opens as a fragment in FragmentHostActivity, named by its class in
        // EXTRA_FRAGMENT.
        assertEquals(com.torlanix.shopinformation.ShopInformationTabFragment::class.java.name,
            info.getStringExtra(navigation.FragmentHostActivity.EXTRA_FRAGMENT))

        // The close icon lives in the collapsed view, so the reminder is folded first.
        main.findViewById<View>(R.id.expand_click_region).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.findViewById<View>(R.id.collapse_close_btn).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After closing, neither view is shown.
        assertEquals(View.GONE, main.findViewById<View>(R.id.collapse_view).visibility)
        assertEquals(View.GONE, expanded.visibility)
    }

    private fun positive(dialog: Dialog): View? = when (dialog) {
        is android.app.AlertDialog -> dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE)
        is androidx.appcompat.app.AlertDialog -> dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE)
        else -> null
    }

    /**
     * Drains the main looper before each check, sleeps 20 ms between checks, and fails with "timed
     * out" after 10 seconds.
     */
    private fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
