/*
 * Checks the back-in-stock alert flow that BackInStockHelper starts for sale page 103 and SKU
 * 1031, on a bare AppCompatActivity, against a Backend created for each test. The member id
 * chooses the case: member 7 is asked for an email, while member 100, already at a hundred alerts,
 * is sent to the management page. Backend.await and Backend.idle run the looper. Results are read
 * back through BackInStockRepo.
 */
package lists

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.cms.AppConfig
import backinstock.helper.BackInStockHelper
import backinstock.helper.BackInStockRepo
import com.torlanix.backinstockalert.dialog.BackInStockAlertDialogFragment
import com.torlanix.trace.backinstock.BackInStockFragment
import kotlinx.coroutines.runBlocking
import navigation.FragmentHostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BackInStockTest {
    private val backend = Backend()
    /**
     * A new bare activity is built for each test instance. It hosts the dialogs and starts the
     * next page.
     */
    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun stop() {
        // The member id is static state, so it is reset to 0 so that later tests start signed out.
        AppConfig.setMemberId(0)
        backend.stop()
    }

    @Test
    fun anAlertNeedsAValidEmailThenSubscribes() {
        AppConfig.setMemberId(7)
        var finished = false
        val helper = BackInStockHelper(screen)
        helper.listener = object : BackInStockHelper.Listener {
            override fun onFinish() {
                finished = true
            }
        }
        helper.start("103", "1031")
        // await repeats until the lookup gives a non-null fragment.
        val input = Backend.await { screen.supportFragmentManager.findFragmentByTag("BackInStockAlert") as BackInStockAlertDialogFragment? }
        // The dialog is left to finish showing before its buttons are read.
        Backend.idle()
        val ok = (input.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
        ok.performClick()
        // An empty email gives "Required" and "amy@" gives "Wrong format". The dialog stays open,
        // so the same OK button is clicked again.
        assertEquals("Required", input.errorView.text.toString())
        input.input.setText("amy@")
        ok.performClick()
        assertEquals("Wrong format", input.errorView.text.toString())
        input.input.setText("amy@example.com")
        ok.performClick()

        // finished is set only by the listener's onFinish.
        Backend.await { finished.takeIf { it } }
        assertEquals("We will let you know when it is back in stock", ShadowToast.getTextOfLatestToast())
        // Member 7 now has exactly one alert.
        assertEquals(1, runBlocking { BackInStockRepo().getBackInStockSubscribedCount("7") })
        // the email is kept as the member's: the next alert asks for none
        assertEquals("amy@example.com", runBlocking { BackInStockRepo().getNotifySettings("7")!!.emailNotification!!.email })
        assertEquals(listOf("1031"), runBlocking { BackInStockRepo().getBackInStockSubscribedBySalePageId("103").map { it.skuId } })
    }

    @Test
    fun aMemberWithAHundredAlertsIsSentToTheirManagement() {
        AppConfig.setMemberId(100)
        BackInStockHelper(screen).start("103", "1031")
        // At the limit, a plain dialog appears instead of the email input.
        val dialog = Backend.await { ShadowDialog.getLatestDialog() as AlertDialog? }
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Backend.idle()
        // The positive button starts FragmentHostActivity, which is built here from the intent it
        // was given.
        val page = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val fragment = page.supportFragmentManager.fragments.single() as BackInStockFragment
        // The count text is empty until the page loads, so the test waits for it.
        Backend.await { fragment.countView.text.takeIf { it.isNotEmpty() } }
        assertEquals("You have 100 back-in-stock alerts", fragment.countView.text.toString())
        assertEquals(100, runBlocking { BackInStockRepo().getBackInStockSubscribedCount("100") })
    }
}
