/*
 * Base class for the card tests. Before each test it starts a StandInServer, points the app's API
 * base URL at it through a system property and ApiServiceHolder, and sets up NyRouter and
 * PriceFormatHelper, which the screens need. After each test it stops the server. The companion's
 * await loops between draining the main looper and checking a lambda until the lambda gives a
 * non-null value, and the dialog helpers build on await.
 */
package cards

import android.app.Dialog
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.api.ApiServiceHolder
import app.price.PriceFormatHelper
import com.torlanix.nineyirouter.NyRouter
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.CardsRoutes
import standin.StandInServer

/** Starts the stand-in server and what the app's start sets up; helpers to wait for answers. */
abstract class CardsTestSupport {
    /**
     * JUnit 4 makes a new test-class instance per test, so each test gets a new server object.
     */
    protected val server = StandInServer()
    /**
     * A getter, so each use views the server's current store through CardsRoutes.part.
     */
    protected val store get() = CardsRoutes.part(server.store())
    protected val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // start(0) returns the port that the base URL is built from.
        val url = "http://localhost:${server.start(0)}/"
        // Tests that send HTTP requests themselves read the base URL back from this property.
        System.setProperty("torlanix.api.url", url)
        ApiServiceHolder.init(url)
        NyRouter.init(app)
        PriceFormatHelper.init(app)
    }

    @After
    fun stopServer() = server.stop()

    companion object {
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        // Each round idles the main looper before checking, so posted callbacks have run. The 20
        // ms sleep gives network threads time to answer. Once 10,000 ms have passed, check throws
        // IllegalStateException("timed out") and the test fails.
        fun <T> await(value: () -> T?): T {
            val end = System.currentTimeMillis() + 10_000
            while (true) {
                idle()
                value()?.let { return it }
                check(System.currentTimeMillis() < end) { "timed out" }
                Thread.sleep(20)
            }
        }

        /** The newest dialog that is showing and is not the one given. */
        fun awaitDialog(not: Dialog? = null): AlertDialog =
            await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it !== not } }

        // If the dialog has no message view, the null text turns into the string "null".
        val AlertDialog.message get() = findViewById<TextView>(android.R.id.message)?.text.toString()

        // Idling after the click runs the button's handler and whatever it posts before the
        // caller's next check.
        fun AlertDialog.click(which: Int) {
            getButton(which).performClick()
            idle()
        }
    }
}
