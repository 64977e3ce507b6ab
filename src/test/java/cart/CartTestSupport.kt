package cart

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.main.IntentTargetHandler
import com.torlanix.MainActivity
import com.torlanix.module.shoppingcart.ui.CartPages
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import deeplink.DeepLinkRegistry
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import router.DeepLinkRouter
import standin.StandInServer
import start.StandInTestServer

/** Starts the stand-in and reaches the app's cart screens the way a member does. */
object CartTestSupport {
    fun server(): StandInServer {
        val server = StandInTestServer.start()
        System.setProperty("torlanix.checkout.url", System.getProperty("torlanix.api.url") + "checkout/")
        System.clearProperty("torlanix.checkout.server")
        return server
    }

    /** From the home screen, the app's cart link (as TorlaNixApplication registers it) opens the cart. */
    fun openCart(): ShoppingCartActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).get()
        IntentTargetHandler(main).handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("torlanix://shoppingcart")))
        val cart = start(shadowOf(main).nextStartedActivity, ShoppingCartActivity::class.java)
        waitUntil { texts(cart).any { it.startsWith("Total") } }
        return cart
    }

    /** The last screen started here, to pause and resume it. */
    lateinit var controller: ActivityController<*>

    fun <T : Activity> start(intent: Intent, type: Class<T>): T {
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().also { controller = it }.get()
    }

    /** Runs the main looper until [done], while the stand-in answers on its own threads. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun <T : View> Activity.view(id: Int): T = findViewById(id)
}
